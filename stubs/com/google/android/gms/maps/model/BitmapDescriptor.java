// Stand-in: Google Maps (com.google.android.gms.maps.*) needs Google Play services on a device and
// can't run under Robolectric. Only the members LocationImageActivity calls exist; getMapAsync
// calls back with a GoogleMap that records the markers added to it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
