/*
 * Shrinks the target view to 90% on touch down and ignores moves, so it stays small until lift or
 * cancel restores full size. Under CustomTouchAdapter, cancel arrives when the finger leaves the
 * view's bounds. A lift also fires the optional click listener.
 */
package photogallery.gallery.utils;

import android.view.MotionEvent;
import android.view.View;

import photogallery.gallery.frame.OnCustomClickListener;
import photogallery.gallery.frame.OnCustomTouchListener;

class ScaleTouchListenerNoMove implements OnCustomTouchListener {
    public View target;
    public OnCustomClickListener clickListener;
    private void scaleTarget(float scale) {
        target.setScaleX(scale);
        target.setScaleY(scale);
    }
    @Override
    public void onTouchDown(View v, MotionEvent even) {
        scaleTarget(0.9F);
    }
    @Override
    public void onTouchMove(View v, MotionEvent even) {}
    @Override
    public void onTouchUp(View v, MotionEvent even) {
        scaleTarget(1F);
        if (clickListener != null) {
            clickListener.onCustomClick(v, even);
        }
    }
    @Override
    public void onTouchCancel(View v, MotionEvent even) {
        scaleTarget(1F);
    }
}
