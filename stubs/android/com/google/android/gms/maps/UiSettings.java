// Stand-in for the Google Maps SDK (not served here): only what the app calls; the settings are only kept.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean zoomControls, myLocationButton, compass, rotateGestures, zoomGestures;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }
}
