/*
 * Keeps a list of stickers drawn over the subclass's content, each a drawable placed by its own
 * matrix, plus one current sticker that owns the corner icons. Subclasses pass touches to
 * handleStickerTouch first. A DOWN on an icon hands the gesture to that icon's event, a DOWN on a
 * sticker makes it current and starts a drag, and any other DOWN clears the current sticker and
 * leaves the touch to the subclass. Zooming starts with the first zoomCurrentSticker call, and
 * while an icon gesture is active each later MOVE calls it again. The protected capturing flag
 * keeps the layer out of onDraw.
 */
package photogallery.gallery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers over the view: the current sticker can be dragged, and its corner icons
 * (delete, flip, zoom) run their events.
 */
public class CustomStickerView extends View {

    public interface OnStickerOperationListener {
        void onStickerZoomFinished(Sticker sticker);
    }

    /**
     * A drawable placed by a matrix.
     */
    public static class Sticker {
        public final Drawable drawable;
        public final Matrix matrix = new Matrix();

        public Sticker(Drawable drawable) {
            this.drawable = drawable;
            // Setting the bounds to the intrinsic size puts the drawable at 0,0 to w,h in its own
            // space. getCorners, getCenter and contains map that space through the matrix.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        /**
         * The corners top-left, top-right, bottom-left, bottom-right as x, y pairs.
         */
        public float[] getCorners() {
            float w = drawable.getBounds().width();
            float h = drawable.getBounds().height();
            float[] points = {0f, 0f, w, 0f, 0f, h, w, h};
            // mapPoints transforms the array in place. Example: a 100x50 sticker translated by
            // (10, 20) gives a top-right corner of (110, 20).
            matrix.mapPoints(points);
            return points;
        }

        public PointF getCenter() {
            float[] point = {drawable.getBounds().width() / 2f, drawable.getBounds().height() / 2f};
            matrix.mapPoints(point);
            return new PointF(point[0], point[1]);
        }

        public boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            // A matrix that cannot be inverted, such as one scaled to zero, counts as a miss.
            if (!matrix.invert(inverse)) {
                return false;
            }
            float[] point = {x, y};
            inverse.mapPoints(point);
            // The touch is mapped back into drawable space and truncated to int before the bounds
            // test, so flips and zooms need no separate shape test.
            return drawable.getBounds().contains((int) point[0], (int) point[1]);
        }

        public void draw(Canvas canvas) {
            // save and restore keep this sticker's matrix from affecting anything drawn after it.
            canvas.save();
            canvas.concat(matrix);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * List order is draw order, so the last sticker added is on top. Touch search runs from the
     * end so that the topmost sticker wins.
     */
    protected final List<Sticker> stickers = new ArrayList<>();
    private final List<StickerIcons> icons = new ArrayList<>();
    /**
     * Controls both drawing and hit-testing of the icons.
     */
    private boolean iconsVisible;
    private Sticker currentSticker;
    private StickerIcons activeIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean dragging;
    private boolean zooming;
    /**
     * Captured when a zoom starts. Each step scales from these values rather than from the
     * previous step.
     */
    private float zoomStartDistance;
    private final Matrix zoomStartMatrix = new Matrix();
    /**
     * The previous touch point of a drag, used as the base for each MOVE's delta.
     */
    private float lastStickerX;
    private float lastStickerY;
    /**
     * Set while the view is drawn for a capture: stickers and icons are left out.
     */
    protected boolean capturing;

    public CustomStickerView(Context context) {
        super(context);
    }

    public CustomStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSticker(Drawable drawable) {
        Sticker sticker = new Sticker(drawable);
        // The drawable is centred by translating half the leftover space. Example: in a 1000x800
        // view a 200x100 drawable is moved to (400, 350).
        sticker.matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth()) / 2f,
                (getHeight() - drawable.getIntrinsicHeight()) / 2f);
        stickers.add(sticker);
        // The new sticker becomes current, so its icons show at once.
        currentSticker = sticker;
        invalidate();
    }

    public void setIcons(List<StickerIcons> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setIconsVisible(boolean iconsVisible) {
        this.iconsVisible = iconsVisible;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    public void removeCurrentSticker() {
        if (currentSticker != null) {
            stickers.remove(currentSticker);
            currentSticker = null;
            invalidate();
        }
    }

    /**
     * Direction 1 flips left to right, 2 top to bottom, 3 both.
     */
    public void flipCurrentSticker(int direction) {
        if (currentSticker == null) {
            return;
        }
        PointF center = currentSticker.getCenter();
        // The direction is tested bit by bit, so 3 applies both flips. Each flip is about the
        // current centre, so the sticker stays in place.
        if ((direction & 1) != 0) {
            currentSticker.matrix.postScale(-1f, 1f, center.x, center.y);
        }
        if ((direction & 2) != 0) {
            currentSticker.matrix.postScale(1f, -1f, center.x, center.y);
        }
        invalidate();
    }

    /**
     * The first call starts a zoom; later calls scale the sticker about its centre by how far the
     * touch has moved from it since the start.
     */
    public void zoomCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        PointF center = currentSticker.getCenter();
        // Distance from the sticker's mapped centre to the finger.
        float distance = (float) Math.hypot(event.getX() - center.x, event.getY() - center.y);
        if (!zooming) {
            zooming = true;
            zoomStartDistance = distance;
            zoomStartMatrix.set(currentSticker.matrix);
        } else if (zoomStartDistance > 0f) {
            float scale = distance / zoomStartDistance;
            // Resetting to the start matrix makes the scale relative to the zoom start instead of
            // compounding on every MOVE.
            currentSticker.matrix.set(zoomStartMatrix);
            currentSticker.matrix.postScale(scale, scale, center.x, center.y);
        }
        invalidate();
    }

    /**
     * Handles touches on the current sticker's icons and on stickers. Returns false when the touch
     * is not for the sticker layer.
     */
    protected boolean handleStickerTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Per-gesture state is reset on each DOWN.
                activeIcon = null;
                zooming = false;
                dragging = false;
                if (currentSticker != null && iconsVisible) {
                    // Icons are placed at the current corners before the hit test; otherwise they
                    // are only positioned while drawing.
                    placeIcons(currentSticker);
                    for (StickerIcons icon : icons) {
                        if (icon.contains(event.getX(), event.getY())) {
                            activeIcon = icon;
                            if (icon.getIconEvent() != null) {
                                icon.getIconEvent().onActionDown(this, event);
                            }
                            // A hit icon takes the DOWN even when it has no event.
                            return true;
                        }
                    }
                }
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        currentSticker = stickers.get(i);
                        dragging = true;
                        lastStickerX = event.getX();
                        lastStickerY = event.getY();
                        invalidate();
                        return true;
                    }
                }
                // A DOWN on empty space clears the current sticker, which hides its icons. It
                // returns false so the subclass handles the touch.
                if (currentSticker != null) {
                    currentSticker = null;
                    invalidate();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null) {
                    if (activeIcon.getIconEvent() != null) {
                        activeIcon.getIconEvent().onActionMove(this, event);
                    }
                    // zooming is true only if zoomCurrentSticker ran during this gesture.
                    if (zooming) {
                        zoomCurrentSticker(event);
                    }
                    return true;
                }
                if (dragging && currentSticker != null) {
                    currentSticker.matrix.postTranslate(event.getX() - lastStickerX, event.getY() - lastStickerY);
                    lastStickerX = event.getX();
                    lastStickerY = event.getY();
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            // UP and CANCEL both end an icon gesture or a drag.
            case MotionEvent.ACTION_CANCEL:
                if (activeIcon != null) {
                    if (activeIcon.getIconEvent() != null) {
                        activeIcon.getIconEvent().onActionUp(this, event);
                    }
                    activeIcon = null;
                    zooming = false;
                    return true;
                }
                if (dragging) {
                    dragging = false;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void placeIcons(Sticker sticker) {
        float[] corners = sticker.getCorners();
        for (StickerIcons icon : icons) {
            // Gravity is clamped to 0..3 and picks the corner in getCorners order. Example:
            // gravity 3 reads corners[6] and corners[7], the bottom-right corner.
            int corner = Math.max(0, Math.min(3, icon.getGravity()));
            icon.setPosition(corners[corner * 2], corners[corner * 2 + 1]);
        }
    }

    protected void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Only the current sticker shows icons, and none are drawn while capturing.
        if (currentSticker != null && iconsVisible && !capturing) {
            placeIcons(currentSticker);
            for (StickerIcons icon : icons) {
                icon.draw(canvas);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stickers are drawn after super.onDraw, and in CustomGridView after the collage, so they
        // sit on top.
        if (!capturing) {
            drawStickers(canvas);
        }
    }
}
