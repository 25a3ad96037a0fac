/*
 * Describes straight-line collages for 2 to 9 photos as fixed cut sequences. The constructor only
 * stores pieceCount and layoutNumber. layout(), run once the base class has set the outer bounds,
 * combines the two into one switch key and applies the matching cuts. getVariantCount tells how
 * many layoutNumber values each pieceCount supports.
 */
package photogallery.gallery.layer.straight;

import photogallery.gallery.layer.slant.SlantCollageLayout;
import photogallery.gallery.view.grid.CustomLine;

/**
 * Collage layouts made of straight lines only, for 2 to 9 photos. layoutNumber picks one of
 * getVariantCount(pieceCount) arrangements.
 */
public class NumberStraightLayout extends SlantCollageLayout {
    private static final CustomLine.Direction H = CustomLine.Direction.HORIZONTAL;
    private static final CustomLine.Direction V = CustomLine.Direction.VERTICAL;

    public final int pieceCount;
    public final int layoutNumber;

    public NumberStraightLayout(int pieceCount, int layoutNumber) {
        this.pieceCount = pieceCount;
        this.layoutNumber = layoutNumber;
    }

    public int getLayoutNumber() {
        return layoutNumber;
    }

    /**
     * The counts match the cases in layout(): keys 20 to 24, 30 to 34 and 40 to 44 give 5; 50 to
     * 52 give 3; 60 and 61, 70 and 71, 80 and 81 give 2; 90 gives 1. Any other count returns 0.
     */
    public static int getVariantCount(int pieceCount) {
        switch (pieceCount) {
            case 2:
            case 3:
            case 4:
                return 5;
            case 5:
                return 3;
            case 6:
            case 7:
            case 8:
                return 2;
            case 9:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public Info getLayoutInfo() {
        // super.getLayoutInfo counts areas, which may first lay the layout out on the unit square;
        // the stored values then replace the counted piece count and the base class's
        // layoutNumber.
        Info info = super.getLayoutInfo();
        info.pieceCount = pieceCount;
        info.layoutNumber = layoutNumber;
        return info;
    }

    @Override
    public void layout() {
        // The key is pieceCount * 10 + layoutNumber, e.g. 5 photos in variant 1 gives 51;
        // layoutNumber must stay below 10 to avoid colliding keys, and an unmatched key leaves the
        // single outer area.
        switch (pieceCount * 10 + layoutNumber) {
            // 2 photos
            case 20: addLine(0, V, 0.5F); break;
            case 21: addLine(0, H, 0.5F); break;
            case 22: addLine(0, V, 0.33333334F); break;
            case 23: addLine(0, H, 0.33333334F); break;
            case 24: addLine(0, V, 0.6666667F); break;
            // 3 photos
            case 30: cutArea(0, 0, 2); break;
            case 31: cutArea(0, 2, 0); break;
            case 32: addLine(0, H, 0.5F); addLine(1, V, 0.5F); break;
            case 33: addLine(0, H, 0.5F); addLine(0, V, 0.5F); break;
            case 34: addLine(0, V, 0.5F); addLine(1, H, 0.5F); break;
            // 4 photos
            case 40: cutArea(0, 1, 1); break;
            case 41: cutArea(0, 3, 0); break;
            case 42: cutArea(0, 0, 3); break;
            case 43: addLine(0, H, 0.5F); cutArea(1, 0, 2); break;
            case 44: addLine(0, V, 0.5F); cutArea(1, 2, 0); break;
            // 5 photos
            case 50: addLine(0, H, 0.5F); cutArea(0, 0, 1); cutArea(2, 0, 2); break;
            // After the vertical cut the left half is 0 and the right half is 1; splitting the
            // left half into two rows keeps the right half at index 1 (same top, further right)
            // ahead of the lower-left piece, so cutArea(1, 2, 0) cuts the right half into 3 rows,
            // for 2 + 3 = 5.
            case 51: addLine(0, V, 0.5F); cutArea(0, 1, 0); cutArea(1, 2, 0); break;
            case 52: cutArea(0, 4, 0); break;
            // 6 photos
            case 60: cutArea(0, 2, 1); break;
            case 61: cutArea(0, 1, 2); break;
            // 7 photos
            case 70: addLine(0, H, 0.5F); cutArea(0, 0, 2); cutArea(3, 0, 3); break;
            case 71: addLine(0, V, 0.5F); cutArea(0, 2, 0); cutArea(1, 3, 0); break;
            // 8 photos
            case 80: cutArea(0, 3, 1); break;
            case 81: cutArea(0, 1, 3); break;
            // 9 photos
            case 90: cutArea(0, 2, 2); break;
            default: break;
        }
    }
}
