/*
 * Builds collage layouts by repeated cutting. setOuterBounds resets the layout to one area bounded
 * by four edge lines; a subclass's layout() then splits areas with addLine, addSlantLine, addCross
 * or cutArea. Each of these removes the area at a given index, appends the pieces and re-sorts the
 * list, so every later index refers to the new sorted order. Neighbouring areas hold the same
 * SlantLine objects, and padding and radian are pushed onto every current area. setOuterBounds
 * must run before layout(), because the cut helpers need an area to exist at the index they are
 * given.
 */
package photogallery.gallery.layer.slant;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import photogallery.gallery.listerner.CustomLayout;
import photogallery.gallery.view.grid.CustomArea;
import photogallery.gallery.view.grid.CustomLine;

/**
 * Base of the collage layouts. layout() cuts the outer area with straight or slanted lines;
 * after every cut the areas are sorted top to bottom, then left to right, and later cuts name
 * areas by that order.
 */
public abstract class SlantCollageLayout implements CustomLayout {
    /**
     * Areas in sorted order; the cut helpers address them by index into this list.
     */
    private final List<SlantArea> areas = new ArrayList<>();
    /**
     * Interior cut lines only, in the order they were created; the four edges go in outerLines.
     */
    private final List<CustomLine> lines = new ArrayList<>();
    private final List<CustomLine> outerLines = new ArrayList<>();
    private final SlantArea.AreaComparator comparator = new SlantArea.AreaComparator();
    private float padding;
    private float radian;

    @Override
    public abstract void layout();

    @Override
    public void setOuterBounds(RectF bounds) {
        // Clearing all three lists first makes each call start a fresh layout, so calling it
        // without layout() afterwards leaves just the outer area.
        areas.clear();
        lines.clear();
        outerLines.clear();
        // Each corner point is shared by the two edge lines that meet there, so the four edges
        // form a closed rectangle.
        CrossoverPointF topLeft = new CrossoverPointF(bounds.left, bounds.top);
        CrossoverPointF topRight = new CrossoverPointF(bounds.right, bounds.top);
        CrossoverPointF bottomLeft = new CrossoverPointF(bounds.left, bounds.bottom);
        CrossoverPointF bottomRight = new CrossoverPointF(bounds.right, bounds.bottom);
        SlantArea outer = new SlantArea();
        outer.leftLine = new SlantLine(topLeft, bottomLeft, CustomLine.Direction.VERTICAL);
        outer.topLine = new SlantLine(topLeft, topRight, CustomLine.Direction.HORIZONTAL);
        outer.rightLine = new SlantLine(topRight, bottomRight, CustomLine.Direction.VERTICAL);
        outer.bottomLine = new SlantLine(bottomLeft, bottomRight, CustomLine.Direction.HORIZONTAL);
        // Runs after all four lines are set; createLine later reads this area's corner points when
        // it is cut.
        outer.computeCorners();
        outerLines.add(outer.leftLine);
        outerLines.add(outer.topLine);
        outerLines.add(outer.rightLine);
        outerLines.add(outer.bottomLine);
        areas.add(outer);
    }

    /**
     * Before the first real layout, the areas are counted on a unit square.
     */
    private void ensureLaidOut() {
        // An empty list means setOuterBounds has never run; a layout already built keeps its own
        // bounds. Example: a new NumberStraightLayout(4, 0) asked for getAreaCount() lays itself
        // out on the unit square and returns 4.
        if (areas.isEmpty()) {
            setOuterBounds(new RectF(0f, 0f, 1f, 1f));
            layout();
            applyPaddingAndRadian();
        }
    }

    @Override
    public int getAreaCount() {
        ensureLaidOut();
        return areas.size();
    }

    @Override
    public int getPieceCount() {
        // One photo per area, so the piece count is the area count.
        return getAreaCount();
    }

    @Override
    public CustomArea getArea(int position) {
        ensureLaidOut();
        // position follows the sorted order; an index outside 0 to size - 1 throws
        // IndexOutOfBoundsException from the list.
        return areas.get(position);
    }

    @Override
    public List<CustomLine> getLines() {
        // Does not call ensureLaidOut, so this list is empty until setOuterBounds and layout()
        // have run; the field itself is returned, not a copy.
        return lines;
    }

    @Override
    public List<CustomLine> getOuterLines() {
        return outerLines;
    }

    @Override
    public void setPadding(float padding) {
        this.padding = padding;
        // Applies at once to the areas that exist now; areas created by a later setOuterBounds and
        // layout() take the value only when a setter runs again or through ensureLaidOut.
        applyPaddingAndRadian();
    }

    @Override
    public float getPadding() {
        return padding;
    }

    @Override
    public void setRadian(float radian) {
        this.radian = radian;
        applyPaddingAndRadian();
    }

    @Override
    public float getRadian() {
        return radian;
    }

    private void applyPaddingAndRadian() {
        // The same radian value is given to every area as its corner radius through setRadius.
        for (SlantArea area : areas) {
            area.setPadding(padding);
            area.setRadius(radian);
        }
    }

    @Override
    public Info getLayoutInfo() {
        Info info = new Info();
        info.layoutClass = getClass();
        // getAreaCount may first lay the layout out on the unit square if nothing has been built
        // yet.
        info.pieceCount = getAreaCount();
        // Layouts that are not a NumberSlantLayout report 0 here; subclasses can override
        // getLayoutInfo to fill it in.
        info.layoutNumber = this instanceof NumberSlantLayout ? ((NumberSlantLayout) this).getLayoutNumber() : 0;
        info.padding = padding;
        info.radian = radian;
        return info;
    }

    /**
     * Cuts area position in two with a line at the same ratio at both ends.
     */
    protected void addLine(int position, CustomLine.Direction direction, float ratio) {
        addSlantLine(position, direction, ratio, ratio);
    }

    /**
     * Cuts area position in two. A HORIZONTAL line runs from startRatio down the left edge to
     * endRatio down the right edge; a VERTICAL one from startRatio along the top edge to endRatio
     * along the bottom edge.
     */
    protected void addSlantLine(int position, CustomLine.Direction direction, float startRatio, float endRatio) {
        // The two halves are appended after the untouched areas, and the sort at the end puts them
        // into place. Example on the unit square: addLine(0, V, 0.5f) turns the one area into a
        // left half (0) and a right half (1).
        SlantArea area = areas.remove(position);
        SlantLine line = createLine(area, direction, startRatio, endRatio);
        lines.add(line);
        if (direction == CustomLine.Direction.HORIZONTAL) {
            // A horizontal cut keeps the old left and right edges for both halves; the new line is
            // the bottom of the upper half and the top of the lower one, so both halves share one
            // line object.
            areas.add(newArea(area.leftLine, area.topLine, area.rightLine, line));
            areas.add(newArea(area.leftLine, line, area.rightLine, area.bottomLine));
        } else {
            areas.add(newArea(area.leftLine, area.topLine, line, area.bottomLine));
            areas.add(newArea(line, area.topLine, area.rightLine, area.bottomLine));
        }
        Collections.sort(areas, comparator);
    }

    /**
     * Cuts area position in four with one horizontal and one vertical line.
     */
    protected void addCross(int position, float horizontalStart, float horizontalEnd, float verticalStart, float verticalEnd) {
        // Both lines are computed from the original area's corners before any piece is made; each
        // quarter is bounded by two of the old edges and the two new lines.
        SlantArea area = areas.remove(position);
        SlantLine horizontal = createLine(area, CustomLine.Direction.HORIZONTAL, horizontalStart, horizontalEnd);
        SlantLine vertical = createLine(area, CustomLine.Direction.VERTICAL, verticalStart, verticalEnd);
        lines.add(horizontal);
        lines.add(vertical);
        areas.add(newArea(area.leftLine, area.topLine, vertical, horizontal));
        areas.add(newArea(vertical, area.topLine, area.rightLine, horizontal));
        areas.add(newArea(area.leftLine, horizontal, vertical, area.bottomLine));
        areas.add(newArea(vertical, horizontal, area.rightLine, area.bottomLine));
        Collections.sort(areas, comparator);
    }

    /**
     * Cuts area position into an even grid of horizontalSize + 1 rows and verticalSize + 1 columns.
     */
    protected void cutArea(int position, int horizontalSize, int verticalSize) {
        // horizontalSize and verticalSize count lines, not rows: cutArea(0, 1, 2) places one
        // horizontal line at 1/2 and vertical lines at 1/3 and 2/3, giving 2 × 3 = 6 areas. With
        // both sizes 0, the area is replaced by a new one with the same edges.
        SlantArea area = areas.remove(position);
        List<SlantLine> horizontals = new ArrayList<>();
        List<SlantLine> verticals = new ArrayList<>();
        for (int i = 1; i <= horizontalSize; i++) {
            float ratio = (float) i / (horizontalSize + 1);
            horizontals.add(createLine(area, CustomLine.Direction.HORIZONTAL, ratio, ratio));
        }
        for (int i = 1; i <= verticalSize; i++) {
            float ratio = (float) i / (verticalSize + 1);
            verticals.add(createLine(area, CustomLine.Direction.VERTICAL, ratio, ratio));
        }
        lines.addAll(horizontals);
        lines.addAll(verticals);
        for (int row = 0; row <= horizontalSize; row++) {
            for (int column = 0; column <= verticalSize; column++) {
                // Row r lies between horizontal lines r - 1 and r, and the area's own top and
                // bottom edges stand in for the first and last rows; columns work the same way
                // with the vertical lines.
                areas.add(newArea(
                        column == 0 ? area.leftLine : verticals.get(column - 1),
                        row == 0 ? area.topLine : horizontals.get(row - 1),
                        column == verticalSize ? area.rightLine : verticals.get(column),
                        row == horizontalSize ? area.bottomLine : horizontals.get(row)));
            }
        }
        Collections.sort(areas, comparator);
    }

    private static SlantLine createLine(SlantArea area, CustomLine.Direction direction, float startRatio, float endRatio) {
        CrossoverPointF start = new CrossoverPointF();
        CrossoverPointF end = new CrossoverPointF();
        if (direction == CustomLine.Direction.HORIZONTAL) {
            // For a horizontal line the ends lie on the area's left and right edges, each measured
            // from the top corner; for a vertical line they lie on the top and bottom edges,
            // measured from the left corner. Example: on the unit square, HORIZONTAL with 0.25 and
            // 0.75 runs from (0, 0.25) to (1, 0.75).
            SlantUtils.getPoint(start, area.topLeft, area.bottomLeft, CustomLine.Direction.VERTICAL, startRatio);
            SlantUtils.getPoint(end, area.topRight, area.bottomRight, CustomLine.Direction.VERTICAL, endRatio);
        } else {
            SlantUtils.getPoint(start, area.topLeft, area.topRight, CustomLine.Direction.HORIZONTAL, startRatio);
            SlantUtils.getPoint(end, area.bottomLeft, area.bottomRight, CustomLine.Direction.HORIZONTAL, endRatio);
        }
        return new SlantLine(start, end, direction);
    }

    /**
     * A new area with corner points of its own.
     */
    private static SlantArea newArea(SlantLine left, SlantLine top, SlantLine right, SlantLine bottom) {
        SlantArea area = new SlantArea();
        area.leftLine = left;
        area.topLine = top;
        area.rightLine = right;
        area.bottomLine = bottom;
        area.computeCorners();
        return area;
    }
}
