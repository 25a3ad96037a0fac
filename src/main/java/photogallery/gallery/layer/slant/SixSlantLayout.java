/*
 * Defines two variants, each with two straight lines at one third and 0.5 in one direction and
 * three slant lines in the other. Other numbers fall to the default case and add nothing.
 */
package photogallery.gallery.layer.slant;

import photogallery.gallery.view.grid.CustomLine;

public class SixSlantLayout extends NumberSlantLayout {

    @Override
    public int getVariantCount() {
        return 2;
    }

    public SixSlantLayout(int number) {
        super(number);
    }

    @Override
    public void layout() {
        // Local aliases: case 0 uses direction for its straight lines and direction2 for its slant
        // lines, and case 1 swaps them.
        CustomLine.Direction direction = CustomLine.Direction.VERTICAL;
        CustomLine.Direction direction2 = CustomLine.Direction.HORIZONTAL;
        switch (layoutNumber) {
            case 0:
                addLine(0, direction, 0.33333334F);
                addLine(1, direction, 0.5F);
                addSlantLine(0, direction2, 0.7F, 0.7F);
                addSlantLine(1, direction2, 0.5F, 0.5F);
                addSlantLine(2, direction2, 0.3F, 0.3F);
                return;
            case 1:
                addLine(0, direction2, 0.33333334F);
                addLine(1, direction2, 0.5F);
                // Unlike case 0, the ratios rise from 0.3 to 0.7 and the first arguments step by
                // two: 0, 2, 4.
                addSlantLine(0, direction, 0.3F, 0.3F);
                addSlantLine(2, direction, 0.5F, 0.5F);
                addSlantLine(4, direction, 0.7F, 0.7F);
                return;
            default:
                return;
        }
    }

}
