package photogallery.gallery.view.grid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One photo of a collage, drawn centre-cropped into its area and clipped to the area's outline.
 * A drag moves the photo inside its area.
 */
public class CustomGrid {
    private final Bitmap bitmap;
    private final CustomArea area;
    private final Matrix matrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CustomGrid(Bitmap bitmap, CustomArea area) {
        this.bitmap = bitmap;
        this.area = area;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CustomArea getArea() {
        return area;
    }

    public boolean contains(float x, float y) {
        return area.contains(x, y);
    }

    public void translate(float dx, float dy) {
        userMatrix.postTranslate(dx, dy);
    }

    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        RectF rect = area.getAreaRect();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // Centre-crop: the bitmap covers the whole rect and its middle stays in the middle.
        float scale = Math.max(rect.width() / width, rect.height() / height);
        matrix.setScale(scale, scale);
        matrix.postTranslate(rect.centerX() - width * scale / 2f, rect.centerY() - height * scale / 2f);
        matrix.postConcat(userMatrix);
        canvas.save();
        canvas.clipPath(area.getAreaPath());
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }
}
