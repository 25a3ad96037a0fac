// Stand-in: Google Maps (com.google.android.gms.maps.*) needs Google Play services on a device and
// can't run under Robolectric. Only the members LocationImageActivity calls exist; getMapAsync
// calls back with a GoogleMap that records the markers added to it.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
