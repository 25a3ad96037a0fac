/*
 * Consumes nothing: returning false lets every event pass on to the view's own handling.
 */
package photogallery.gallery.utils;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
