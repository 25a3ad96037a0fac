/*
 * On a dialog button click, asks UtilLib to request the single permission passed as message, using
 * requestCode. context must be an Activity for the cast to succeed.
 */
package photogallery.gallery.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class RequestPermissionListener implements DialogInterface.OnClickListener {
    public Context context;
    public String message;
    public int requestCode;
    public UtilLib utilLib;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        utilLib.requestPermission((Activity) context, message, requestCode);
    }
}
