/*
 * Finishes the activity on any dialog button click, but only when finishOnDismiss is true. The
 * button index is ignored.
 */
package photogallery.gallery.utils;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    public Activity activity;
    public boolean finishOnDismiss;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (finishOnDismiss) {
            activity.finish();
        }
    }
}
