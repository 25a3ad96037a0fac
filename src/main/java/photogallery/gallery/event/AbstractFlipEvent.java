/*
 * Base handler for sticker icons that flip. Press and move do nothing. On release, the view's
 * current sticker is flipped using the direction value that a subclass returns from
 * getFlipDirection.
 */
package photogallery.gallery.event;

import android.view.MotionEvent;

import photogallery.gallery.view.CustomStickerView;

public abstract class AbstractFlipEvent implements StickerIconEvent {

    @Override
    public void onActionDown(CustomStickerView customStickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(CustomStickerView customStickerView, MotionEvent event) {
        customStickerView.flipCurrentSticker(getFlipDirection());
    }

    @Override
    public void onActionMove(CustomStickerView customStickerView, MotionEvent event) {
    }

    public abstract int getFlipDirection();
}
