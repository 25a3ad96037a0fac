/*
 * Sticker icon handler that removes the view's current sticker when the touch is released. Press
 * and move do nothing, so each completed tap removes at most one sticker.
 */
package photogallery.gallery.event;

import android.view.MotionEvent;

import photogallery.gallery.view.CustomStickerView;

public class DeleteIconEvent implements StickerIconEvent {
    public DeleteIconEvent() {
    }

    @Override
    public void onActionDown(CustomStickerView customStickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(CustomStickerView customStickerView, MotionEvent event) {
        customStickerView.removeCurrentSticker();
    }

    @Override
    public void onActionMove(CustomStickerView customStickerView, MotionEvent event) {
    }
}
