/*
 * Callbacks that a sticker icon receives for the down, move and up phases of a touch. Each
 * callback gets the owning view and the event.
 */
package photogallery.gallery.event;

import android.view.MotionEvent;

import photogallery.gallery.view.CustomStickerView;

public interface StickerIconEvent {
    void onActionDown(CustomStickerView customStickerView, MotionEvent event);

    void onActionMove(CustomStickerView customStickerView, MotionEvent event);

    void onActionUp(CustomStickerView customStickerView, MotionEvent event);
}
