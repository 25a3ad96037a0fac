/*
 * Creates and shows one non-cancelable horizontal progress dialog with the given message and
 * stores it in utilLib.progressDialog. While that field is non-null, further calls do nothing
 * until DismissProgressHandler clears it. ProgressUpdateHandler sets the bar's value in between.
 */
package photogallery.gallery.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import photogallery.gallery.R;
import photogallery.gallery.frame.IHandler;

class ProgressDialogHandler implements IHandler {
    public String message;
    public Activity activity;
    public UtilLib utilLib;
    @Override
    public void handle() {
        if (utilLib.progressDialog == null) {
            utilLib.progressDialog = new ProgressDialog(activity, R.style.a);
            utilLib.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            utilLib.progressDialog.setMessage(message);
            utilLib.progressDialog.setCancelable(false);
            utilLib.progressDialog.show();
        }
    }
}
