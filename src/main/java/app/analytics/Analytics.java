/*
 * Static analytics helper that sends user identity, demographic and location properties to
 * Firebase Analytics and also packs events and user data into maps tagged with a type and the
 * current user id. initialize must run first, because every Firebase call goes through the static
 * instance it creates. setUser then stores the id that logEvent and logUserProperties attach.
 * Event and user records are built from Bundles through AppUtils.bundleToMap and passed to
 * sendEvent. All state is held in static fields, so every caller shares one user id and one
 * Firebase instance.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jallavik.android.doctorme.model.LocationAddress;
import com.jallavik.android.doctorme.model.User;

import java.util.HashMap;
import java.util.Map;

import app.core.AppUtils;

public abstract class Analytics {

    /**
     * Null until initialize runs, so each method that calls Firebase throws NullPointerException
     * before then.
     */
    static FirebaseAnalytics firebaseAnalytics;
    static Context analyticsContext;
    /**
     * Set only by setUser. While it is null, logEvent omits user_id and logUserProperties returns
     * at once.
     */
    static String userId;

    public static void init(final Application application) {
    }

    public static void sendEvent(final String mixpanelEvent, final Map mixpanelEventData) {
    }

    public static void logEvent(final String event, Bundle params) {

        // The Bundle entries become the map's base, so a param named type, event_name or user_id
        // is overwritten by the puts below.
        Map data = AppUtils.bundleToMap(params);

        // Analytics type event
        data.put(
                "type", "event"
        );

        data.put(
                "event_name", event
        );

        if (userId != null) {
            data.put(
                "user_id", userId
            );
        }

        // Event records pass a null first argument, while setUserId passes the id itself.
        Analytics.sendEvent(null, data);
    }

    public static void setUserId(final String id) {
        // A fresh map rather than a Bundle, so the record holds only type=user and the given id;
        // the id also goes to sendEvent as its first argument.
        Map userData = new HashMap();

        userData.put(
            "type", "user"
        );

        userData.put(
            "user_id", id
        );

        Analytics.sendEvent(id, userData);
    }

    public static void logUserProperties(Bundle params) {

        // Without an id from setUser there is no user to attach properties to, so the call is
        // dropped.
        if (userId == null) {
            return;
        }

        // Person
        Map userProperties = AppUtils.bundleToMap(params);

        userProperties.put(
            "type", "user"
        );

        userProperties.put(
            "user_id", userId
        );
    }

    public static void logEventEverywhere(final String event, final Bundle params) {
        // Firebase gets the event first, then logEvent builds the tagged map from the same Bundle.
        firebaseAnalytics.logEvent(event, params);
        logEvent(event, params);
    }

    public static void initialize(Context context) {
        analyticsContext = context;
        // The context is kept in analyticsContext, and FirebaseAnalytics.getInstance supplies the
        // app's shared instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void setUser(final String id) {
        // Stored before the calls below so that later logEvent and logUserProperties calls pick it
        // up. setUserId receives the same value.
        userId = id;
        firebaseAnalytics.setUserId(id);
        setUserId(userId);
    }

    /**
     * Log the user's address
     *
     * @param user User
     */
    public static void logLocation(User user) {

        // A user without an address sends nothing to Firebase or to the map.
        if (user.getAddress() == null) {
            return;
        }

        LocationAddress address = new LocationAddress(user.getAddress());

        // Firebase
        firebaseAnalytics.setUserProperty("Province", address.getProvince());
        // District and subdistrict go under Amphoe and Tambon on Firebase, but under $city and
        // Tambon in the bundle.
        firebaseAnalytics.setUserProperty("Amphoe", address.getDistrict());
        firebaseAnalytics.setUserProperty("Tambon", address.getSubdistrict());

        Bundle bundle = new Bundle();
        // The country is a fixed value, while state, city and Tambon come from the parsed address.
        bundle.putString("$country", "ประเทศไทย");
        bundle.putString("$state", address.getProvince());
        bundle.putString("$city", address.getDistrict());
        bundle.putString("Tambon", address.getSubdistrict());

        logUserProperties(bundle);
    }

    /**
     * Log Age category
     *
     * @param user User
     */
    public static void logAge(User user) {
        // Firebase
        firebaseAnalytics.setUserProperty("Age", user.getAgeRange());
        // Age and AgeExtra receive the same range value.
        firebaseAnalytics.setUserProperty("AgeExtra", user.getAgeRange());
        // An unknown birth year leaves AgeNumber out, as logDemographics does.
        if (user.getAge() != null) {
            firebaseAnalytics.setUserProperty("AgeNumber", Integer.toString(user.getAge()));
        }

        Bundle bundle = new Bundle();
        bundle.putString("Age", user.getAgeRange());
        if (user.getAge() != null) {
            bundle.putInt("AgeNumber", user.getAge());
        }
        logUserProperties(bundle);
    }

    /**
     * Log Gender
     *
     * @param user User
     */
    public static void logGender(User user) {

        // Firebase
        firebaseAnalytics.setUserProperty("Gender", user.getCodePrefix());
        firebaseAnalytics.setUserProperty("GenderExtra", user.getCodePrefix());

        Bundle bundle = new Bundle();
        // $gender takes getInitial while Gender takes getCodePrefix, so the two keys can hold
        // different values.
        bundle.putString("$gender", user.getInitial());
        bundle.putString("Gender", user.getCodePrefix());

        logUserProperties(bundle);
    }

    /**
     * Log age, gender demographics
     *
     * @param user User
     */
    public static void logDemographics(User user) {

        // Firebase
        firebaseAnalytics.setUserProperty("Gender", user.getCodePrefix());
        firebaseAnalytics.setUserProperty("GenderExtra", user.getCodePrefix());
        // Sets the same properties that logGender and logAge set, but sends them in one bundle.
        firebaseAnalytics.setUserProperty("Age", user.getAgeRange());
        firebaseAnalytics.setUserProperty("AgeExtra", user.getAgeRange());
        if (user.getAge() != null) {
            firebaseAnalytics.setUserProperty("AgeNumber", Integer.toString(user.getAge()));
        }

        Bundle bundle = new Bundle();
        bundle.putString("$gender", user.getInitial());
        bundle.putString("Gender", user.getCodePrefix());
        bundle.putString("Age", user.getAgeRange());
        if (user.getAge() != null) {
            bundle.putInt("AgeNumber", user.getAge());
        }

        logUserProperties(bundle);
    }
}
