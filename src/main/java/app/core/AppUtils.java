/*
 * Static helpers for placing a phone call, turning a birth year or a label into an age-range
 * string, copying a Bundle into a Map, and reading or tracking the device location. The call and
 * location helpers first check the runtime permission. When it is missing they return without
 * acting, requesting it through the given activity (getLastLocation does so only when asked), so
 * the work has to be retried after the grant. The location helpers share one static
 * LocationManager and one remembered provider name, both set up lazily by initLocationManager.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public abstract class AppUtils {

    public static void callPhone(Context context, AppCompatActivity activity, String phone) {
        if ( ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The number is not dialled in this call; request code 2001 marks the result the
            // activity receives.
            ActivityCompat.requestPermissions(activity, new String[] {
                    Manifest.permission.CALL_PHONE
            }, 2001);
        }
        else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL dials directly with the raw number appended to tel:, so "123" becomes
            // tel:123.
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }

    public static String getAgeRangeForLabel(String label) {
        // A null label throws NullPointerException from the String switch; any unlisted label
        // falls through to null.
        switch (label) {
            case "child":
            case "teen":
            case "kids":
                return "18-24";
            case "junior":
                return "25-34";
            case "senior":
                return "35-44";
            case "elder":
                return "55-64";
        }

        return null;
    }

    public static int getAgeFromBirthYear(String yob) {
        Integer iyob = Integer.valueOf(yob);
        // Integer.valueOf throws NumberFormatException for non-numeric text. Example: a current
        // year of 2000 gives 2543, so yob "2513" yields 30.
        return Calendar.getInstance().get(Calendar.YEAR) + 543 - iyob;
    }

    public static String getAgeRangeFromBirthYear(String yob) {
        Integer age = getAgeFromBirthYear(yob);

        // Any age of 24 or less, including zero or negative results, maps to "18-24". An age of 30
        // fails this test and returns "25-34".
        if (age <= 24) {
            return "18-24";
        } else if (age > 24 && age <= 34) {
            return "25-34";
        } else if (age > 34 && age <= 44) {
            return "35-44";
        } else if (age > 44 && age <= 54) {
            return "45-54";
        } else if (age > 54 && age <= 64) {
            return "55-64";
        } else {
            return "65+";
        }
    }

    public static Map bundleToMap(Bundle b) {
        Map<String, Object> m = new HashMap<>();

        // A null bundle yields an empty, mutable map rather than null.
        if (b == null) {
            return m;
        }

        for(String key: b.keySet()) {
            m.put(key, b.get(key));
        }

        return m;
    }

    public static LatLng requestLastLocation(Context context, AppCompatActivity activity, boolean requestPermissionIfNeeded) {
        if(requestPermissionIfNeeded) {
            // 2002 is the request code used if permission has to be requested.
            return getLastLocation(context, activity, true, 2002);
        } else {
            // No request is made on this path, so the null request code is never unboxed.
            return getLastLocation(context, activity, false, null);
        }
    }

    /**
     * Shared by all location helpers and kept for the life of the process.
     */
    private static LocationManager locationManager;
    private static String locationProvider;

    public static LatLng getLastLocation(Context context, AppCompatActivity activity,
                                           boolean requestPermissionIfNeeded, Integer requestCode) {
        // Bails out only when both fine and coarse are missing; either one alone lets the lookup
        // go ahead.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if(requestPermissionIfNeeded) {
                // requestCode is unboxed here, so callers asking for permission must pass a
                // non-null code.
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, requestCode);
            }

            return null;
        }

        initLocationManager(context);

        // Tries the remembered provider first, then GPS, network and passive in turn.
        Location lastLocation = locationManager.getLastKnownLocation(locationProvider);

        if(lastLocation == null) {
            // Each fallback overwrites the shared provider, so a later call starts from the
            // provider last tried, which is passive when all three fail.
            locationProvider = LocationManager.GPS_PROVIDER;
            lastLocation = locationManager.getLastKnownLocation(
                    LocationManager.GPS_PROVIDER);
        }

        if(lastLocation == null) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
            lastLocation = locationManager.getLastKnownLocation(
                    LocationManager.NETWORK_PROVIDER);
        }

        if(lastLocation == null) {
            locationProvider = LocationManager.PASSIVE_PROVIDER;
            lastLocation = locationManager.getLastKnownLocation(
                    LocationManager.PASSIVE_PROVIDER);
        }

        LatLng latLng;
        if (lastLocation != null) {
            latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        } else {
            latLng = null;
        }
        return latLng;
    }

    private static void initLocationManager(Context context) {
        if(locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if(locationProvider == null) {
            Criteria criteria = new Criteria();
            // Passing false lets a disabled provider be chosen. The choice is made once and kept
            // until a fallback replaces it.
            locationProvider = locationManager.getBestProvider(criteria, false /* enabledOnly */);
        }
    }

    public static void startLocationUpdates(Context context, AppCompatActivity activity,
                                                              LocationListener listener, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, requestCode);

            return;
        }

        initLocationManager(context);

        // A minimum time and distance of 0 ask for every update, and the same listener receives
        // fixes from both GPS and network.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
    }

    public static void stopLocationUpdates(LocationListener listener) {
        if(locationManager != null) {
            // removeUpdates detaches the listener from every provider; nothing happens if the
            // manager was never initialised.
            locationManager.removeUpdates(listener);
        }
    }

}
