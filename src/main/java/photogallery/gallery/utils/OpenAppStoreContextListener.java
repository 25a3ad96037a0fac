/*
 * On any dialog button click, opens the app store page for the context's package. Any Context
 * works here, not only an Activity.
 */
package photogallery.gallery.utils;

import android.content.Context;
import android.content.DialogInterface;

class OpenAppStoreContextListener implements DialogInterface.OnClickListener {
    public Context context;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExtraUtils.openAppStore(context, context.getPackageName());
    }
}
