/*
 * Switches the shared progress dialog to determinate mode and sets its bar to progress. If the
 * dialog is missing or hidden, the update is dropped.
 */
package photogallery.gallery.utils;

import photogallery.gallery.frame.IHandler;

class ProgressUpdateHandler implements IHandler{
    public int progress;
    public UtilLib utilLib;
    @Override
    public void handle() {
        if (utilLib.progressDialog != null && utilLib.progressDialog.isShowing()) {
            utilLib.progressDialog.setIndeterminate(false);
            utilLib.progressDialog.setProgress(progress);
        }
    }
}
