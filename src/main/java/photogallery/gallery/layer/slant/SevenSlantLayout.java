/*
 * Defines a single variant: two straight vertical lines at one third and then 0.5, followed by
 * four horizontal slant lines with equal start and end ratios. Any layoutNumber other than 0 adds
 * nothing.
 */
package photogallery.gallery.layer.slant;

import photogallery.gallery.view.grid.CustomLine;

public class SevenSlantLayout extends NumberSlantLayout {

    @Override
    public int getVariantCount() {
        return 1;
    }

    public SevenSlantLayout(int number) {
        super(number);
    }

    @Override
    public void layout() {
        switch (layoutNumber) {
            case 0:
                addLine(0, CustomLine.Direction.VERTICAL, 0.33333334F);
                addLine(1, CustomLine.Direction.VERTICAL, 0.5F);
                addSlantLine(0, CustomLine.Direction.HORIZONTAL, 0.5F, 0.5F);
                // The only slant line at 0.33 rather than 0.5; the first arguments run 0, 1, 3, 2
                // rather than in order.
                addSlantLine(1, CustomLine.Direction.HORIZONTAL, 0.33F, 0.33F);
                addSlantLine(3, CustomLine.Direction.HORIZONTAL, 0.5F, 0.5F);
                addSlantLine(2, CustomLine.Direction.HORIZONTAL, 0.5F, 0.5F);
                break;
        }
    }

}
