/*
 * Click callback that receives the view together with its MotionEvent.
 */
package photogallery.gallery.frame;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomClickListener {

    void onCustomClick(View view, MotionEvent event);

}
