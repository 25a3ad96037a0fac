package photogallery.gallery.view.grid;

import android.graphics.PointF;

/**
 * A dividing line of a collage layout, running from startPoint to endPoint.
 */
public interface CustomLine {
    enum Direction {
        HORIZONTAL,
        VERTICAL
    }

    Direction direction();

    PointF startPoint();

    PointF endPoint();
}
