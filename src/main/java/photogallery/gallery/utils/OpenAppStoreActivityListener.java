/*
 * On any dialog button click, asks ExtraUtils to open the app store page for this activity's own
 * package name.
 */
package photogallery.gallery.utils;

import android.app.Activity;
import android.content.DialogInterface;

class OpenAppStoreActivityListener implements DialogInterface.OnClickListener {
    public Activity activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExtraUtils.openAppStore(activity, activity.getPackageName());
    }
}
