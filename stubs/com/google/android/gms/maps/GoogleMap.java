// Stand-in: Google Maps (com.google.android.gms.maps.*) needs Google Play services on a device and
// can't run under Robolectric. Only the members LocationImageActivity calls exist; getMapAsync
// calls back with a GoogleMap that records the markers added to it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * The markers added so far, oldest first.
     */
    public List<Marker> getMarkers() {
        return markers;
    }
}
