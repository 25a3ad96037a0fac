package photogallery.gallery.view.grid;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * One cell of a collage layout: its outline, its bounds and the lines around it.
 */
public interface CustomArea {
    float left();

    float top();

    float right();

    float bottom();

    float centerX();

    float centerY();

    PointF getCenterPoint();

    boolean contains(float x, float y);

    boolean containsLine(CustomLine line);

    List<CustomLine> getLines();

    PointF[] getHandleBarPoints(CustomLine line);

    Path getAreaPath();

    RectF getAreaRect();

    void setPadding(float padding);

    void setRadius(float radius);
}
