/*
 * Dims a target view to 70% opacity while a finger is down and restores full opacity on lift or
 * cancel, passing a lift to an optional click callback. The pressed and clicked flags are shared
 * across the four touch callbacks. target must be set before any event arrives, because applyAlpha
 * uses it without a check.
 */
package photogallery.gallery.utils;

import android.view.MotionEvent;
import android.view.View;

import photogallery.gallery.frame.OnCustomClickListener;
import photogallery.gallery.frame.OnCustomTouchListener;

class AlphaTouchListener implements OnCustomTouchListener {
    public boolean pressed;
    public boolean clicked;
    public View target;
    public OnCustomClickListener clickListener;
    @Override
    public void onTouchDown(View v, MotionEvent even) {
        pressed = true;
        applyAlpha(0.7F);
    }
    @Override
    public void onTouchMove(View v, MotionEvent even) {
        // Only the first move after a press restores opacity, because both flags are cleared right
        // after it. Later moves in the same gesture leave alpha unchanged.
        if (!clicked && pressed) {
            applyAlpha(1F);
        }
        pressed = false;
        clicked = false;
    }
    @Override
    public void onTouchUp(View v, MotionEvent even) {
        clicked = true;
        applyAlpha(1F);
        if (clickListener != null) {
            clickListener.onCustomClick(v, even);
        }
    }
    @Override
    public void onTouchCancel(View v, MotionEvent even) {
        clicked = true;
        applyAlpha(1F);
    }
    public final void applyAlpha(float alpha) {
        target.setAlpha(alpha);
    }
}
