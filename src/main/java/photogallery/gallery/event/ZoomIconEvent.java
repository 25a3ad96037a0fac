/*
 * Sticker icon handler that starts zooming the current sticker on press. On release it reports the
 * finished zoom to the view's operation listener, passing the current sticker. Move is ignored.
 */
package photogallery.gallery.event;

import android.view.MotionEvent;

import photogallery.gallery.view.CustomStickerView;

public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(CustomStickerView customStickerView, MotionEvent event) {
        customStickerView.zoomCurrentSticker(event);
    }

    @Override
    public void onActionUp(CustomStickerView customStickerView, MotionEvent event) {
        // The listener is optional; when none is set, release does nothing.
        if (customStickerView.getOnStickerOperationListener() != null) {
            customStickerView.getOnStickerOperationListener().onStickerZoomFinished(customStickerView.getCurrentSticker());
        }
    }

    @Override
    public void onActionMove(CustomStickerView customStickerView, MotionEvent event) {
    }
}
