// Stand-in for the Google Maps SDK (not served here): only what the app calls.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
