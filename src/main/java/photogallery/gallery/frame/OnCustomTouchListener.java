/*
 * Touch callback split by phase: down, move, up and cancel each receive the view and the
 * MotionEvent that triggered it.
 */
package photogallery.gallery.frame;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomTouchListener {

    void onTouchDown(View view, MotionEvent event);

    void onTouchMove(View view, MotionEvent event);

    void onTouchUp(View view, MotionEvent event);

    void onTouchCancel(View view, MotionEvent event);

}
