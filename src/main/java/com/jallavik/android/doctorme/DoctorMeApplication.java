/*
 * Application subclass that, on startup, keeps the application context in a static field, loads
 * stored preferences, forces a Thai locale onto the resources, starts analytics, and fetches the
 * advertising ID on a background thread to set as the analytics user. It also registers lifecycle
 * callbacks that record the most recently created activity through a weak reference and keep
 * mainActivityAlive true from the creation of a MainActivity until its destruction.
 */
package com.jallavik.android.doctorme;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import application.BaseApplication;

import com.jallavik.android.doctorme.activity.MainActivity;

import app.core.AppPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.analytics.Analytics;

public class DoctorMeApplication extends BaseApplication {

    /**
     * Set in onCreate to the application context, which lives as long as the process, unlike an
     * activity context.
     */
    private static Context appContext;
    /**
     * Weak, so holding the last created activity never keeps it from being garbage collected;
     * get() returns null before any activity is created or once it has been collected.
     */
    private static WeakReference currentActivity = new WeakReference(null);
    boolean mainActivityAlive = false;

    /**
     * Copies the current configuration, sets the th-TH locale on the copy and pushes it into the
     * resources, so later resource lookups resolve Thai strings.
     */
    public void setThaiLocale(String language) {
        Configuration config = new Configuration(getResources().getConfiguration());
        Locale locale = new Locale("th", "TH");
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        new AppPreferences(getApplicationContext()).load();

        setThaiLocale("th"); // Force the language to be Thai.

        Analytics.initialize(getApplicationContext());
        Analytics.init(this);

        // The advertising ID lookup blocks, so it runs in doInBackground; onPostExecute then runs
        // on the main thread and hands the result, which is null when the lookup failed, to
        // Analytics.setUser.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String adIdentifier = null;
                AdvertisingIdClient.Info idInfo = null;
                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
                    // The ID could not be fetched; idInfo stays null.
                    e.printStackTrace();
                }
                try {
                    adIdentifier = idInfo.getId();
                } catch (NullPointerException exception) {
                    // Thrown when the lookup above failed.
                    exception.printStackTrace();
                }
                return adIdentifier;
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                Analytics.setUser(advertisingId);
            }
        }.execute();

        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every created activity replaces the reference, and the cast requires each
                // activity to be an AppCompatActivity.
                currentActivity = new WeakReference<AppCompatActivity>((AppCompatActivity) activity);

                if (activity instanceof MainActivity) {
                    activity.getIntent().getBooleanExtra("allowDestroyMainActivity", false);
                    mainActivityAlive = true;
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                // Cleared only when a MainActivity is destroyed; other activities never change the
                // flag.
                if (activity instanceof MainActivity) {
                    mainActivityAlive = false;
                }
            }
        });

    }

}
