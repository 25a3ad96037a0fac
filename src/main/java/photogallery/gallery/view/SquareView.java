/*
 * A CustomGridView forced to be square, with its side taken from the measured width. addBitmap and
 * setBitmaps forward to addPiece and addPieces.
 */
package photogallery.gallery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.util.List;

/**
 * A square CustomGridView, used as the preview of a layout in the layout list.
 */
public class SquareView extends CustomGridView {

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is also passed as the height spec, then the result is overridden to width
        // x width. This overrides any aspect ratio set through CustomGridView.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void addBitmap(Bitmap bitmap) {
        addPiece(bitmap);
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        // The bitmaps are appended to the photos already added; nothing is replaced.
        addPieces(bitmaps);
    }
}
