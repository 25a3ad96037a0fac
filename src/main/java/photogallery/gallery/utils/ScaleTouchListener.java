/*
 * Shrinks the target view to 90% on touch down and returns it to full size on move, lift or
 * cancel. A lift also calls the optional click listener. Because any move resets the scale, the
 * pressed look lasts only until the first move event.
 */
package photogallery.gallery.utils;

import android.view.MotionEvent;
import android.view.View;

import photogallery.gallery.frame.OnCustomClickListener;
import photogallery.gallery.frame.OnCustomTouchListener;

class ScaleTouchListener implements OnCustomTouchListener {
    public View target;
    public OnCustomClickListener clickListener;
    @Override
    public void onTouchDown(View v, MotionEvent even) {
        scaleTarget(0.9F);
    }
    @Override
    public void onTouchMove(View v, MotionEvent even) {
        scaleTarget(1F);
    }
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
    public final void scaleTarget(float scale) {
        target.setScaleX(scale);
        target.setScaleY(scale);
    }
}
