/*
 * Turns raw touch events into down, move, up and cancel callbacks on an OnCustomTouchListener. It
 * uses the view bounds captured at the down event to detect when the finger leaves the view.
 */
package photogallery.gallery.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import photogallery.gallery.frame.OnCustomTouchListener;

class CustomTouchAdapter implements View.OnTouchListener {
    public Rect bounds;
    public OnCustomTouchListener listener;
    @Override
    public boolean onTouch(View v, MotionEvent even) {
        // With no listener the event is left unconsumed, so the view's normal touch handling still
        // applies.
        if (listener == null) {
            return false;
        }
        if (even.getAction() == MotionEvent.ACTION_DOWN) {
            // Bounds are in parent coordinates, so the check below offsets the event's view-local
            // x and y by the view's left and top.
            bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            listener.onTouchDown(v, even);
        } else if (bounds == null
                || bounds.contains(v.getLeft() + (int) even.getX(),
                v.getTop() + (int) even.getY())) {
            if (even.getAction() == MotionEvent.ACTION_UP) {
                listener.onTouchUp(v, even);
            } else {
                listener.onTouchMove(v, even);
            }
        } else {
            // Touch left the view's bounds
            listener.onTouchCancel(v, even);
            return false;
        }
        return true;
    }
}
