/*
 * Checks the location permission of the activity it wraps and starts the system request when
 * neither fine nor coarse location is granted.
 */
package common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Location permission helper of one screen, handed to AppUtils.getLocation.
 */
public class ActivityHelper {
    /**
     * Request code of that prompt, which the activity's onRequestPermissionsResult receives. The
     * location becomes readable only on a later call, once the user has granted it.
     */
    public static final int LOCATION_REQUEST_CODE = 101;
    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the screen may read the device location; otherwise asks the user for it and
     * returns false.
     */
    public boolean hasLocationPermission() {
        // Either grant is enough; when neither is held, both are asked for in one prompt.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
        return false;
    }
}
