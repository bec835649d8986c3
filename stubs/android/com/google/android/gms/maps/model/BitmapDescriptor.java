// Stand-in for the Google Maps SDK (not served here): only what the app calls.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
