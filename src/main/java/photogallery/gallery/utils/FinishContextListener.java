/*
 * Finishes the context on a dialog button click when finishOnDismiss is true. The context must be
 * an Activity, or the cast throws ClassCastException.
 */
package photogallery.gallery.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class FinishContextListener implements DialogInterface.OnClickListener {
    public Context context;
    public boolean finishOnDismiss;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (finishOnDismiss) {
            ((Activity) context).finish();
        }
    }
}
