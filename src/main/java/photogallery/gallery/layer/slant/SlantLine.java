package photogallery.gallery.layer.slant;

import android.graphics.PointF;

import photogallery.gallery.view.grid.CustomLine;

/**
 * A straight or slanted dividing line between two points on the edges of the area it cuts.
 */
class SlantLine implements CustomLine {
    public final CrossoverPointF start;
    public final CrossoverPointF end;
    public final Direction direction;

    SlantLine(CrossoverPointF start, CrossoverPointF end, Direction direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }

    @Override
    public Direction direction() {
        return direction;
    }

    @Override
    public PointF startPoint() {
        return start;
    }

    @Override
    public PointF endPoint() {
        return end;
    }
}
