// Stand-in for the Google Maps SDK (not served here): only what the app calls.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final MarkerOptions options;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }
}
