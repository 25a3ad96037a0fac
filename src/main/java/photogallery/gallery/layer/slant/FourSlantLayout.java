/*
 * Defines seven line arrangements for a slant collage. layout switches on layoutNumber and makes
 * three calls per variant, mixing straight lines from addLine with slanted ones from addSlantLine,
 * which take a start ratio and an end ratio. A layoutNumber outside 0 to 6 matches no case, so no
 * line is added.
 */
package photogallery.gallery.layer.slant;

import photogallery.gallery.view.grid.CustomLine;

public class FourSlantLayout extends NumberSlantLayout {

    @Override
    public int getVariantCount() {
        // Must equal the number of cases in layout; the NumberSlantLayout constructor compares its
        // argument with this value.
        return 7;
    }

    public FourSlantLayout(int number) {
        super(number);
    }


    @Override
    public void layout() {
        switch (layoutNumber) {
            // One straight horizontal line at 0.5, then two vertical slant lines whose start and
            // end ratios are equal.
            case 0:
                addLine(0, CustomLine.Direction.HORIZONTAL, 0.5F);
                addSlantLine(0, CustomLine.Direction.VERTICAL, 0.3F, 0.3F);
                addSlantLine(2, CustomLine.Direction.VERTICAL, 0.7F, 0.7F);
                return;
            // Follows case 0 with the directions swapped and 1 instead of 2 as the last call's
            // first argument.
            case 1:
                addLine(0, CustomLine.Direction.VERTICAL, 0.5F);
                addSlantLine(0, CustomLine.Direction.HORIZONTAL, 0.3F, 0.3F);
                addSlantLine(1, CustomLine.Direction.HORIZONTAL, 0.7F, 0.7F);
                return;
            // Cases 2 and 3 repeat case 0's call pattern, with every ratio set to two thirds or to
            // one third respectively.
            case 2:
                addLine(0, CustomLine.Direction.HORIZONTAL, 0.6666667F);
                addSlantLine(0, CustomLine.Direction.VERTICAL, 0.6666667F, 0.6666667F);
                addSlantLine(2, CustomLine.Direction.VERTICAL, 0.6666667F, 0.6666667F);
                return;
            case 3:
                addLine(0, CustomLine.Direction.HORIZONTAL, 0.33333334F);
                addSlantLine(0, CustomLine.Direction.VERTICAL, 0.33333334F, 0.33333334F);
                addSlantLine(2, CustomLine.Direction.VERTICAL, 0.33333334F, 0.33333334F);
                return;
            // Cases 4 and 5 mirror each other: two straight lines at one third then 0.5, and one
            // slant line in the other direction.
            case 4:
                addLine(0, CustomLine.Direction.HORIZONTAL, 0.33333334F);
                addLine(1, CustomLine.Direction.HORIZONTAL, 0.5F);
                addSlantLine(1, CustomLine.Direction.VERTICAL, 0.5F, 0.5F);
                return;
            case 5:
                addLine(0, CustomLine.Direction.VERTICAL, 0.33333334F);
                addLine(1, CustomLine.Direction.VERTICAL, 0.5F);
                addSlantLine(1, CustomLine.Direction.HORIZONTAL, 0.5F, 0.5F);
                return;
            // The only variant built solely from slant lines, and the only one whose start and end
            // ratios differ, for example 0.7 to 0.3.
            case 6:
                addSlantLine(0, CustomLine.Direction.HORIZONTAL, 0.7F, 0.3F);
                addSlantLine(0, CustomLine.Direction.VERTICAL, 0.3F, 0.5F);
                addSlantLine(2, CustomLine.Direction.VERTICAL, 0.5F, 0.7F);
                break;
        }
    }

}
