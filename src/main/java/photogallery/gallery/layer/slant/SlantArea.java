/*
 * Models one four-sided cell of a slant collage, bounded by four SlantLines. Its corners are
 * CrossoverPointF intersections that computeCorners writes in place. left, top, right and bottom
 * take the outermost corner on each side and move it inward by that side's padding, so a tilted
 * edge gives a bounding box rather than the exact shape. getAreaPath traces the real outline,
 * rounded when radius is positive, and getHandleBarPoints places two drag handles on one side.
 * Both methods reuse shared fields, so the objects they return change on the next call.
 */
package photogallery.gallery.layer.slant;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import photogallery.gallery.view.grid.CustomArea;
import photogallery.gallery.view.grid.CustomLine;

class SlantArea implements CustomArea {
    // Orders areas top to bottom, then left to right, by their top-left corner
    public static class AreaComparator implements Comparator<SlantArea> {
        @Override
        public int compare(SlantArea area, SlantArea other) {
            // Areas with equal y fall through to compare x; areas with equal y and x compare as 0.
            if (area.topLeft.y < other.topLeft.y)
                return -1;
            // Reached only when y is not smaller, so any difference here means greater.
            if (area.topLeft.y != other.topLeft.y)
                return 1;
            if (area.topLeft.x < other.topLeft.x)
                return -1;
            return (area.topLeft.x == other.topLeft.x) ? 0 : 1;
        }
    }

    public SlantLine bottomLine;

    /**
     * Corner objects are written by computeCorners rather than replaced, so references to them
     * stay valid across recomputation.
     */
    public CrossoverPointF bottomLeft;

    public CrossoverPointF bottomRight;

    /**
     * computeCorners intersects adjacent pairs of these lines, so all four must be set before it
     * runs.
     */
    public SlantLine leftLine;

    public SlantLine rightLine;

    public SlantLine topLine;

    public CrossoverPointF topLeft;

    public CrossoverPointF topRight;

    /**
     * Insets applied per side by the bounds, path and handle methods; all paddings start at zero.
     */
    public float paddingLeft;

    public float paddingTop;

    public float paddingRight;

    public float paddingBottom;

    /**
     * Corner rounding used by getAreaPath; zero or below draws sharp corners.
     */
    public float radius;

    @Override
    public void setPadding(float v) {
        setPaddings(v, v,v,v);
    }

    /**
     * Corners start at the origin and stay there until computeCorners fills them.
     */
    public SlantArea() {
        this.topLeft = new CrossoverPointF();
        this.bottomLeft = new CrossoverPointF();
        this.topRight = new CrossoverPointF();
        this.bottomRight = new CrossoverPointF();
    }

    /**
     * Copies the line references but not the paddings or radius, which stay zero in the copy.
     */
    public SlantArea(SlantArea area) {
        this();
        this.leftLine = area.leftLine;
        this.topLine = area.topLine;
        this.rightLine = area.rightLine;
        this.bottomLine = area.bottomLine;
        // These assignments replace the points created by this(), so both areas share corner
        // objects, and the computeCorners call below also rewrites the source area's corners.
        this.topLeft = area.topLeft;
        this.bottomLeft = area.bottomLeft;
        this.topRight = area.topRight;
        this.bottomRight = area.bottomRight;
        computeCorners();
    }

    /**
     * Single Path reused by every getAreaPath call; a caller keeping an earlier result will see it
     * reset and redrawn.
     */
    public Path path = new Path();

    public RectF rect = new RectF();

    @Override
    public List getLines() {
        // The list is always in the order left, top, right, bottom, and a line not yet set appears
        // as null.
        return Arrays.asList(new CustomLine[]{this.leftLine, this.topLine, this.rightLine, this.bottomLine});
    }

    @Override
    public PointF getCenterPoint() {
        return new PointF(centerX(), centerY());
    }


    @Override
    public boolean containsLine(CustomLine line) {
        // Compares by reference, so a distinct line object with the same values does not match.
        return (this.leftLine == line || this.topLine == line || this.rightLine == line || this.bottomLine == line);
    }

    @Override
    public boolean contains(float x, float y) {
        return SlantUtils.contains(this, x, y);
    }

    @Override
    public float left() {
        // Takes the smaller x of the two left corners. For example, a left edge running from x 10
        // at the top to 30 at the bottom, with padding 5, gives 15.
        return Math.min(topLeft.x, bottomLeft.x) + this.paddingLeft;
    }

    @Override
    public PointF[] getHandleBarPoints(CustomLine line) {
        // Places the handles at fractions 0.25 and 0.75 along the side that matches the line, then
        // shifts them inward by that side's padding: horizontally for left and right, vertically
        // for top and bottom. A line that matches no side leaves the handles as they were after
        // the previous call.
        if (line == this.leftLine) {
            SlantUtils.getPoint(this.handles[0], this.topLeft, this.bottomLeft, line.direction(), 0.25F);
            SlantUtils.getPoint(this.handles[1], this.topLeft, this.bottomLeft, line.direction(), 0.75F);
            this.handles[0].offset(this.paddingLeft, 0.0F);
            this.handles[1].offset(this.paddingLeft, 0.0F);
        } else if (line == this.topLine) {
            SlantUtils.getPoint(this.handles[0], this.topLeft, this.topRight, line.direction(), 0.25F);
            SlantUtils.getPoint(this.handles[1], this.topLeft, this.topRight, line.direction(), 0.75F);
            this.handles[0].offset(0.0F, this.paddingTop);
            this.handles[1].offset(0.0F, this.paddingTop);
        } else if (line == this.rightLine) {
            SlantUtils.getPoint(this.handles[0], this.topRight, this.bottomRight, line.direction(), 0.25F);
            SlantUtils.getPoint(this.handles[1], this.topRight, this.bottomRight, line.direction(), 0.75F);
            this.handles[0].offset(-this.paddingRight, 0.0F);
            this.handles[1].offset(-this.paddingRight, 0.0F);
        } else if (line == this.bottomLine) {
            SlantUtils.getPoint(this.handles[0], this.bottomLeft, this.bottomRight, line.direction(), 0.25F);
            SlantUtils.getPoint(this.handles[1], this.bottomLeft, this.bottomRight, line.direction(), 0.75F);
            this.handles[0].offset(0.0F, -this.paddingBottom);
            this.handles[1].offset(0.0F, -this.paddingBottom);
        }
        return this.handles;
    }

    @Override
    public float centerY() {
        // Midpoint of the padded bounding box rather than of the corners; for example, top 10 and
        // bottom 50 give 30.
        return (top() + bottom()) / 2.0F;
    }

    @Override
    public float top() {
        return Math.min(this.topLeft.y, this.topRight.y) + this.paddingTop;
    }

    public float getHeight() {
        // Padding shrinks both ends: corners spanning y 0 to 100 with top and bottom padding 5
        // give 95 - 5 = 90.
        return bottom() - top();
    }

    public float getWidth() {
        return right() - left();
    }

    @Override
    public float centerX() {
        return (left() + right()) / 2.0F;
    }

    @Override
    public Path getAreaPath() {
        // Reset first, because the same Path object is returned on every call.
        this.path.reset();
        // With a radius, each corner is rounded by a quadratic curve
        if (this.radius > 0.0F) {
            // The radius becomes a fraction of the side for getPoint, as radius over the distance
            // between the two corners; for example, 20 over 200 gives 0.1.
            float f = this.radius / SlantUtils.distance(this.topLeft, this.bottomLeft);
            SlantUtils.getPoint(this.point, this.topLeft, this.bottomLeft, CustomLine.Direction.VERTICAL, f);
            this.point.offset(this.paddingLeft, this.paddingTop);
            this.path.moveTo(this.point.x, this.point.y);
            f = this.radius / SlantUtils.distance(this.topLeft, this.topRight);
            SlantUtils.getPoint(this.point, this.topLeft, this.topRight, CustomLine.Direction.HORIZONTAL, f);
            this.point.offset(this.paddingLeft, this.paddingTop);
            // The traversal runs clockwise from top-left. Each corner is a quadTo whose control
            // point is the padded corner itself, and lineTo segments along each side join the
            // curves.
            this.path.quadTo(this.topLeft.x + this.paddingLeft, this.topLeft.y + this.paddingTop, this.point.x, this.point.y);
            SlantUtils.getPoint(this.point, this.topLeft, this.topRight, CustomLine.Direction.HORIZONTAL, 1.0F - f);
            this.point.offset(-this.paddingRight, this.paddingTop);
            this.path.lineTo(this.point.x, this.point.y);
            f = this.radius / SlantUtils.distance(this.topRight, this.bottomRight);
            SlantUtils.getPoint(this.point, this.topRight, this.bottomRight, CustomLine.Direction.VERTICAL, f);
            this.point.offset(-this.paddingRight, this.paddingTop);
            this.path.quadTo(this.topRight.x - this.paddingRight, this.topRight.y + this.paddingTop, this.point.x, this.point.y);
            SlantUtils.getPoint(this.point, this.topRight, this.bottomRight, CustomLine.Direction.VERTICAL, 1.0F - f);
            this.point.offset(-this.paddingRight, -this.paddingBottom);
            this.path.lineTo(this.point.x, this.point.y);
            // On the bottom and left sides f is taken as 1 minus the fraction, so the first point
            // lands near the end of the side already reached and 1 - f near its other end. This
            // keeps the path moving clockwise back toward bottom-left and then top-left.
            f = 1.0F - this.radius / SlantUtils.distance(this.bottomLeft, this.bottomRight);
            SlantUtils.getPoint(this.point, this.bottomLeft, this.bottomRight, CustomLine.Direction.HORIZONTAL, f);
            this.point.offset(-this.paddingRight, -this.paddingBottom);
            this.path.quadTo(this.bottomRight.x - this.paddingRight, this.bottomRight.y - this.paddingBottom, this.point.x, this.point.y);
            SlantUtils.getPoint(this.point, this.bottomLeft, this.bottomRight, CustomLine.Direction.HORIZONTAL, 1.0F - f);
            this.point.offset(this.paddingLeft, -this.paddingBottom);
            this.path.lineTo(this.point.x, this.point.y);
            f = 1.0F - this.radius / SlantUtils.distance(this.topLeft, this.bottomLeft);
            SlantUtils.getPoint(this.point, this.topLeft, this.bottomLeft, CustomLine.Direction.VERTICAL, f);
            this.point.offset(this.paddingLeft, -this.paddingBottom);
            this.path.quadTo(this.bottomLeft.x + this.paddingLeft, this.bottomLeft.y - this.paddingBottom, this.point.x, this.point.y);
            SlantUtils.getPoint(this.point, this.topLeft, this.bottomLeft, CustomLine.Direction.VERTICAL, 1.0F - f);
            this.point.offset(this.paddingLeft, this.paddingTop);
            // Ends at the same point where moveTo started the path.
            this.path.lineTo(this.point.x, this.point.y);
        } else {
            // Without a radius, the outline is the four padded corners joined by straight lines,
            // clockwise from top-left.
            this.path.moveTo(this.topLeft.x + this.paddingLeft, this.topLeft.y + this.paddingTop);
            this.path.lineTo(this.topRight.x - this.paddingRight, this.topRight.y + this.paddingTop);
            this.path.lineTo(this.bottomRight.x - this.paddingRight, this.bottomRight.y - this.paddingBottom);
            this.path.lineTo(this.bottomLeft.x + this.paddingLeft, this.bottomLeft.y - this.paddingBottom);
            this.path.lineTo(this.topLeft.x + this.paddingLeft, this.topLeft.y + this.paddingTop);
        }
        return this.path;
    }

    @Override
    public RectF getAreaRect() {
        // Writes the same bounding box as left, top, right and bottom into the shared rect.
        this.rect.set(left(), top(), right(), bottom());
        return this.rect;
    }

    @Override
    public float right() {
        // Larger x of the two right corners minus padding; corners at 80 and 100 with padding 5
        // give 95.
        return Math.max(this.topRight.x, this.bottomRight.x) - this.paddingRight;
    }

    @Override
    public float bottom() {
        // Larger y of the two bottom corners minus padding, mirroring right.
        return Math.max(this.bottomLeft.y, this.bottomRight.y) - this.paddingBottom;
    }

    /**
     * Nothing is recomputed here; the next bounds, path or handle call reads the new values.
     */
    public void setPaddings(float paddingLeft, float paddingTop, float paddingRight, float paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Two reusable points returned by getHandleBarPoints and overwritten on each call.
     */
    public PointF[] handles = new PointF[] { new PointF(), new PointF() };

    /**
     * Scratch point that getAreaPath overwrites for each vertex it computes.
     */
    public PointF point = new PointF();

    /**
     * Writes each corner in place as the intersection of its two adjacent lines. The bounds and
     * path methods read these stored corners, not the lines, so this must be called again after a
     * line moves.
     */
    public void computeCorners() {
        SlantUtils.intersectionOfLines(this.topLeft, this.leftLine, this.topLine);
        SlantUtils.intersectionOfLines(this.bottomLeft, this.leftLine, this.bottomLine);
        SlantUtils.intersectionOfLines(this.topRight, this.rightLine, this.topLine);
        SlantUtils.intersectionOfLines(this.bottomRight, this.rightLine, this.bottomLine);
    }
}
