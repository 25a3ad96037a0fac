/*
 * Shows the dialog held by utilLib on the UI thread. The activity's finishing state is checked
 * before posting and again when the runnable runs.
 */
package photogallery.gallery.utils;

import android.app.Activity;

import photogallery.gallery.frame.IHandler;

class ShowDialogHandler implements IHandler {
    public Activity activity;
    public UtilLib utilLib;
    @Override
    public void handle() {
        if (!activity.isFinishing()) {
            UtilLib.getDialog(utilLib);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may have started finishing between posting and running, so the
                    // check is repeated here.
                    if (!activity.isFinishing()) {
                        UtilLib.getDialog(utilLib).show();
                    }
                }
            });
        }
    }
}
