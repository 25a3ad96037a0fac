/*
 * Shows a collage of bitmaps laid out by a CustomLayout, with the sticker layer from
 * CustomStickerView drawn on top. Bitmaps are kept in the order added, and buildGrids pairs the
 * first of them with the layout's areas, one CustomGrid each; every rebuild drops the selection.
 * relayout fits the layout to the view minus its padding, so a layout set before the view has a
 * size is only laid out once onSizeChanged runs. Touches go to the sticker layer first. What it
 * leaves becomes either a tap, which selects or clears a grid, or a drag, which moves the touched
 * grid's photo.
 */
package photogallery.gallery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import photogallery.gallery.listerner.CustomLayout;
import photogallery.gallery.view.grid.CustomGrid;
import photogallery.gallery.view.grid.CustomLine;

/**
 * Draws a collage: the layout cuts the view into areas and each added bitmap fills one area, in
 * order. A tap selects a photo, a drag moves it inside its area. Stickers are drawn on top.
 */
public class CustomGridView extends CustomStickerView {

    public interface OnQueShotSelectedListener {
        void onQueShotSelected(CustomGrid grid, int position);
    }

    public interface OnQueShotUnSelectedListener {
        void onQueShotUnSelected();
    }

    private CustomLayout collageLayout;
    /**
     * Every photo handed in, in order. It may hold more photos than the layout has areas; only the
     * first getAreaCount() of them are shown.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * One grid per shown photo, with grid i paired with area i. buildGrids replaces these objects,
     * so drags made on the old grids are not carried over.
     */
    private final List<CustomGrid> grids = new ArrayList<>();
    private final RectF bounds = new RectF();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When false, onTouchEvent returns false at once, so neither stickers nor grids react.
     */
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    /**
     * Stored so that relayout can hand padding and radian to the layout again after each layout()
     * pass.
     */
    private float collagePadding;
    private float collageRadian;
    private int handleBarColor = Color.BLUE;
    private int animateDuration = 300;
    private int backgroundResourceMode;
    private AspectRatio aspectRatio;
    /**
     * selectedGrid is outlined with selectedPaint until the next tap. touchedGrid is the grid
     * under the current gesture's DOWN and is null between gestures.
     */
    private CustomGrid selectedGrid;
    private CustomGrid touchedGrid;
    private OnQueShotSelectedListener onQueShotSelectedListener;
    private OnQueShotUnSelectedListener onQueShotUnSelectedListener;
    /**
     * downX/downY mark the gesture start and are used for the slop test. lastX/lastY hold the
     * previous event and give each move its delta. moved stays set until the next DOWN.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;

    public CustomGridView(Context context) {
        super(context);
        init();
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(Color.BLUE);
        selectedPaint.setStrokeWidth(4f);
    }

    /**
     * Clears the photo list along with the selection, so pieces must be added after the layout is
     * set.
     */
    public void setQueShotLayout(CustomLayout layout) {
        collageLayout = layout;
        bitmaps.clear();
        selectedGrid = null;
        relayout();
    }

    /**
     * Swaps the layout and keeps the photos; with fewer photos than areas they repeat in turn.
     */
    public void updateLayout(CustomLayout layout) {
        // A copy is taken because setQueShotLayout clears bitmaps.
        List<Bitmap> photos = new ArrayList<>(bitmaps);
        setQueShotLayout(layout);
        if (photos.isEmpty() || layout == null) {
            return;
        }
        // Example: 2 photos and a 4-area layout give count 4, filled as photos 0, 1, 0, 1. Five
        // photos and a 3-area layout keep all 5 in the list, though buildGrids shows only the
        // first 3.
        int count = Math.max(photos.size(), layout.getAreaCount());
        for (int i = 0; i < count; i++) {
            bitmaps.add(photos.get(i % photos.size()));
        }
        // setQueShotLayout already built grids from the emptied list; this call pairs the refilled
        // photos with areas.
        buildGrids();
    }

    /**
     * Each added photo rebuilds every grid, which also clears the selection.
     */
    public void addPiece(Bitmap bitmap) {
        bitmaps.add(bitmap);
        buildGrids();
    }

    public void addPieces(List<Bitmap> pieces) {
        bitmaps.addAll(pieces);
        buildGrids();
    }

    private void relayout() {
        // Without a layout or a size, only the grids are rebuilt. The size check keeps the layout
        // from receiving empty bounds before the first onSizeChanged.
        if (collageLayout != null && getWidth() > 0 && getHeight() > 0) {
            bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            collageLayout.setOuterBounds(bounds);
            collageLayout.layout();
            // Padding and radian come from the stored fields, so values set before this layout
            // existed still reach it.
            collageLayout.setPadding(collagePadding);
            collageLayout.setRadian(collageRadian);
        }
        buildGrids();
    }

    private void buildGrids() {
        grids.clear();
        selectedGrid = null;
        if (collageLayout != null) {
            // Example: 3 photos and 4 areas give 3 grids, and the fourth area stays empty.
            int count = Math.min(bitmaps.size(), collageLayout.getAreaCount());
            for (int i = 0; i < count; i++) {
                grids.add(new CustomGrid(bitmaps.get(i), collageLayout.getArea(i)));
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec and height follows the ratio, e.g. 1080 wide at 4:5
        // gives 1080 * 5 / 4 = 1350. Multiplying before the integer division keeps precision. A
        // ratio width of 0 or less falls back to normal measuring, which also avoids dividing by
        // zero.
        if (aspectRatio != null && aspectRatio.getWidth() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width * aspectRatio.getHeight() / aspectRatio.getWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order is photos, then outer lines, inner lines and the selection outline;
        // super.onDraw then adds stickers last, on top.
        if (collageLayout != null) {
            for (CustomGrid grid : grids) {
                grid.draw(canvas);
            }
            if (needDrawOuterLine) {
                drawLines(canvas, collageLayout.getOuterLines());
            }
            if (needDrawLine) {
                drawLines(canvas, collageLayout.getLines());
            }
            // While capturing, the selection outline is left out so the drawn image shows only the
            // collage.
            if (selectedGrid != null && !capturing) {
                canvas.drawPath(selectedGrid.getArea().getAreaPath(), selectedPaint);
            }
        }
        super.onDraw(canvas);
    }

    private void drawLines(Canvas canvas, List<CustomLine> lines) {
        for (CustomLine line : lines) {
            PointF start = line.startPoint();
            PointF end = line.endPoint();
            canvas.drawLine(start.x, start.y, end.x, end.y, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        // The sticker layer gets first claim on every event. A gesture whose DOWN it takes never
        // reaches the grid logic.
        if (handleStickerTouch(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                // Returning true on DOWN is what makes the view receive the later MOVE and UP
                // events.
                touchedGrid = findGrid(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: with a touch slop of 24 px, a finger 20 px from the start is still a
                // tap, and at 25 px the drag begins. Because lastX/lastY are updated on every
                // move, the photo moves from the previous point and does not jump by the slop
                // distance.
                if (!moved && Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                // If the DOWN landed outside every grid, touchedGrid is null and the drag moves
                // nothing.
                if (moved && touchedGrid != null) {
                    touchedGrid.translate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Only a tap changes the selection. Tapping another grid selects it and reports
                // its index in grids. Tapping the selected grid again, or empty space, clears the
                // selection.
                if (!moved) {
                    if (touchedGrid != null && touchedGrid != selectedGrid) {
                        selectedGrid = touchedGrid;
                        if (onQueShotSelectedListener != null) {
                            onQueShotSelectedListener.onQueShotSelected(selectedGrid, grids.indexOf(selectedGrid));
                        }
                    } else if (selectedGrid != null) {
                        selectedGrid = null;
                        if (onQueShotUnSelectedListener != null) {
                            onQueShotUnSelectedListener.onQueShotUnSelected();
                        }
                    }
                    invalidate();
                    performClick();
                }
                touchedGrid = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the touched grid and leaves the selection as it was.
                touchedGrid = null;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Returns the first grid in list order whose area holds the point, so where areas overlap the
     * lower index wins.
     */
    private CustomGrid findGrid(float x, float y) {
        for (CustomGrid grid : grids) {
            if (grid.contains(x, y)) {
                return grid;
            }
        }
        return null;
    }

    /**
     * The next draw leaves out the selection and the sticker layer; createBitmap() draws that
     * layer on its own and ends the capture.
     */
    public void prepareForCapture() {
        // The selection is cleared without calling the unselected listener.
        selectedGrid = null;
        capturing = true;
    }

    /**
     * The sticker layer alone, on a transparent bitmap the size of the view.
     */
    public Bitmap createBitmap() {
        // Math.max(1, ...) keeps Bitmap.createBitmap from rejecting a zero size while the view is
        // unmeasured.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        // capturing is set around drawStickers so the current sticker's icons are not drawn into
        // the image. Clearing it afterwards also ends a capture begun by prepareForCapture, and
        // invalidate redraws the view with stickers.
        capturing = true;
        drawStickers(new Canvas(bitmap));
        capturing = false;
        invalidate();
        return bitmap;
    }

    /**
     * The layout stays set and no redraw is requested.
     */
    public void release() {
        bitmaps.clear();
        grids.clear();
        stickers.clear();
        selectedGrid = null;
        touchedGrid = null;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    /**
     * One width is used for both the grid lines and the selection outline.
     */
    public void setLineSize(int lineSize) {
        linePaint.setStrokeWidth(lineSize);
        selectedPaint.setStrokeWidth(lineSize);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setHandleBarColor(int color) {
        this.handleBarColor = color;
    }

    public int getHandleBarColor() {
        return handleBarColor;
    }

    public void setAnimateDuration(int duration) {
        this.animateDuration = duration;
    }

    public int getAnimateDuration() {
        return animateDuration;
    }

    public void setCollagePadding(float padding) {
        // The value is passed to the layout without relaying out or rebuilding grids; relayout
        // applies it again on the next size change.
        this.collagePadding = padding;
        if (collageLayout != null) {
            collageLayout.setPadding(padding);
        }
        invalidate();
    }

    public float getCollagePadding() {
        return collagePadding;
    }

    public void setCollageRadian(float radian) {
        this.collageRadian = radian;
        if (collageLayout != null) {
            collageLayout.setRadian(radian);
        }
        invalidate();
    }

    public float getCollageRadian() {
        return collageRadian;
    }

    public void setBackgroundResourceMode(int mode) {
        this.backgroundResourceMode = mode;
    }

    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        // requestLayout is used because the ratio changes the measured height; the resulting size
        // change then runs relayout.
        requestLayout();
    }

    public void setOnQueShotSelectedListener(OnQueShotSelectedListener listener) {
        this.onQueShotSelectedListener = listener;
    }

    public void setOnQueShotUnSelectedListener(OnQueShotUnSelectedListener listener) {
        this.onQueShotUnSelectedListener = listener;
    }
}
