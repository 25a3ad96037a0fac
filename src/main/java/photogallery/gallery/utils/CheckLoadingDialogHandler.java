/*
 * Checks that the activity is not finishing before reading the loading dialog held by utilLib.
 */
package photogallery.gallery.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import photogallery.gallery.frame.IHandler;

class CheckLoadingDialogHandler implements IHandler {
    public Activity activity;
    public UtilLib utilLib;
    @Override
    public void handle() {
        if (!activity.isFinishing()) {
            ProgressDialog dialog = utilLib.loadingDialog;
        }
    }
}
