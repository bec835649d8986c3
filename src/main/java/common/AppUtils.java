/*
 * Stateless static helpers the screens call directly: logging, toasts and dialogs, network and
 * location checks, date and mobile validation, asset reading and a haversine distance. getLocation
 * relies on ActivityHelper, which may start a permission prompt. releaseLocationClient undoes the
 * location updates of a Google API client.
 */
package common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Small static helpers shared by the screens.
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * The dialog has one OK button that only closes it. The context must be able to show a window,
     * such as an Activity.
     */
    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager, or no active network, counts as offline, and so does an active
        // network that is still connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date parseDate(Context context, String pattern, String text) {
        try {
            // A new formatter is made per call, in the default locale and lenient, so out-of-range
            // fields roll over instead of failing. An invalid pattern throws
            // IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            log("parseDate " + e.getMessage());
            return null;
        }
    }

    /**
     * A ten digit Indian mobile number starting with 6, 7, 8 or 9.
     */
    public static boolean isValidMobile(String mobile) {
        // matches needs the whole text to fit: ten digits with a leading 6 to 9 pass, while an
        // 11-digit number with a leading 0 or a +91 prefix fails.
        return mobile != null && mobile.matches("[6-9][0-9]{9}");
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * Position of the first entry whose label equals value (ignoring case), or 0.
     */
    public static int getSpinnerIndex(Spinner spinner, String value) {
        // A null value matches nothing. Since a miss also returns 0, it cannot be told apart from
        // a match at the first entry.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The device's last known location: "network_gps_enabled" is "true" with "lat" and "lng" when
     * one is known, "false" while the permission is missing or no provider knows a location.
     */
    public static HashMap<String, String> getLocation(Context context, ActivityHelper helper) {
        HashMap<String, String> data = new HashMap<>();
        // Set before the permission check so every path returns a map with this key.
        data.put("network_gps_enabled", "false");
        if (helper.hasLocationPermission()) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are tried, in the order LocationManager lists them. The first
            // with a cached fix wins, even if another provider has a newer one.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    data.put("network_gps_enabled", "true");
                    data.put("lat", String.valueOf(location.getLatitude()));
                    data.put("lng", String.valueOf(location.getLongitude()));
                    break;
                }
            }
        }
        return data;
    }

    /**
     * The whole asset file as UTF-8 text, or null if it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are gathered first and decoded once, so a UTF-8 character split across two
            // 4096-byte reads still decodes whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            log("readAsset " + e.getMessage());
            return null;
        }
    }

    /**
     * Great-circle distance in km between two points given in degrees (haversine).
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // 6371 is the mean Earth radius in km. One degree of latitude along a meridian gives a ≈
        // 7.615e-5 and a central angle ≈ 0.017453 rad, so the distance ≈ 111.2 km.
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Stops the updates that the screen's onConnected may have asked for and lets its client go.
     */
    public static void releaseLocationClient(GoogleApiClient client, LocationListener listener) {
        // Removing updates needs a connected client, so it runs only then; disconnect runs either
        // way.
        if (client.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(client, listener);
        }
        client.disconnect();
    }
}
