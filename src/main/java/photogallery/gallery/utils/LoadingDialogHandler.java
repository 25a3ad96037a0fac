/*
 * Creates and shows a single non-cancelable loading dialog with the app's loading text and stores
 * it in utilLib.loadingDialog. While that field is non-null, later calls do nothing;
 * UtilLib.DismissDialogTask dismisses the dialog and clears the field again. Pressing back
 * notifies backListener, if one is set.
 */
package photogallery.gallery.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.SpannableString;

import photogallery.gallery.R;
import photogallery.gallery.frame.IHandler;
import photogallery.gallery.frame.IOnBackLoading;

class LoadingDialogHandler implements IHandler {
    public Activity activity;
    public IOnBackLoading backListener;
    public UtilLib utilLib;
    @Override
    public void handle() {
        if (utilLib.loadingDialog == null) {
            utilLib.loadingDialog = new ProgressDialog(activity, R.style.a) {
                @Override
                public void onBackPressed() {
                    super.onBackPressed();
                    if (backListener != null) {
                        backListener.onLoading();
                    }
                }
            };
            SpannableString ss = new SpannableString(
                    activity.getString(R.string.pc_message_loading));
            utilLib.loadingDialog.setMessage(ss);
            // With cancelable false, the inherited back handling does not cancel the dialog, so
            // the listener call in onBackPressed is the only effect of pressing back.
            utilLib.loadingDialog.setCancelable(false);
            utilLib.loadingDialog.show();
        }
    }
}
