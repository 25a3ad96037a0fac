/*
 * Shows message as a long-duration toast in context each time it runs.
 */
package photogallery.gallery.utils;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    public Context context;
    public String message;
    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
