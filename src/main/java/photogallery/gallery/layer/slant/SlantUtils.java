package photogallery.gallery.layer.slant;

import android.graphics.PointF;

import photogallery.gallery.view.grid.CustomLine;

/**
 * Geometry of slant areas: points along an edge, crossings of lines, point-in-area tests.
 */
final class SlantUtils {
    private SlantUtils() {
    }

    static float distance(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }

    /**
     * The point ratio of the way from start to end.
     */
    static void getPoint(PointF out, PointF start, PointF end, CustomLine.Direction direction, float ratio) {
        out.set(start.x + (end.x - start.x) * ratio, start.y + (end.y - start.y) * ratio);
    }

    /**
     * Where the (unbounded) lines cross. An axis-parallel line keeps its exact coordinate, so
     * straight layouts get exact corners.
     */
    static void intersectionOfLines(PointF out, SlantLine first, SlantLine second) {
        float dx1 = first.end.x - first.start.x;
        float dy1 = first.end.y - first.start.y;
        float dx2 = second.end.x - second.start.x;
        float dy2 = second.end.y - second.start.y;
        float denominator = dx1 * dy2 - dy1 * dx2;
        if (denominator == 0f) {
            out.set(first.start.x, first.start.y);
        } else {
            float t = ((second.start.x - first.start.x) * dy2 - (second.start.y - first.start.y) * dx2) / denominator;
            out.set(first.start.x + t * dx1, first.start.y + t * dy1);
        }
        snap(out, first);
        snap(out, second);
    }

    private static void snap(PointF out, SlantLine line) {
        if (line.start.y == line.end.y) {
            out.y = line.start.y;
        }
        if (line.start.x == line.end.x) {
            out.x = line.start.x;
        }
    }

    /**
     * True when the point lies inside the area's four corners (the area is convex).
     */
    static boolean contains(SlantArea area, float x, float y) {
        PointF[] corners = {area.topLeft, area.topRight, area.bottomRight, area.bottomLeft};
        boolean positive = false;
        boolean negative = false;
        for (int i = 0; i < 4; i++) {
            PointF a = corners[i];
            PointF b = corners[(i + 1) % 4];
            float cross = (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x);
            if (cross > 0) positive = true;
            if (cross < 0) negative = true;
        }
        return !(positive && negative);
    }
}
