/*
 * Dismisses the shared progress dialog if it is showing and clears the reference, so
 * ProgressDialogHandler builds a new one next time.
 */
package photogallery.gallery.utils;

import photogallery.gallery.frame.IHandler;

class DismissProgressHandler implements IHandler {
    public UtilLib utilLib;
    @Override
    public void handle() {
        if (utilLib.progressDialog != null && utilLib.progressDialog.isShowing()) {
            utilLib.progressDialog.dismiss();
            utilLib.progressDialog = null;
        }
    }
}
