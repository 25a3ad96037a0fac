// Stand-in: Google Maps (com.google.android.gms.maps.*) needs Google Play services on a device and
// can't run under Robolectric. Only the members LocationImageActivity calls exist; getMapAsync
// calls back with a GoogleMap that records the markers added to it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
