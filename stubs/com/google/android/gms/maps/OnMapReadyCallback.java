// Stand-in: Google Maps (com.google.android.gms.maps.*) needs Google Play services on a device and
// can't run under Robolectric. Only the members LocationImageActivity calls exist; getMapAsync
// calls back with a GoogleMap that records the markers added to it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
