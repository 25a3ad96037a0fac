/*
 * Four variants chosen by layoutNumber: a horizontal or vertical slant line from 0.56 to 0.44, a
 * cross, or a cutArea call. Any other number adds nothing.
 */
package photogallery.gallery.layer.slant;

import photogallery.gallery.view.grid.CustomLine;

public class OneSlantLayout extends NumberSlantLayout {

    @Override
    public int getVariantCount() {
        return 4;
    }

    public OneSlantLayout(int number) {
        super(number);
    }


    @Override
    public void layout() {
        switch (layoutNumber) {
            case 0:
                addSlantLine(0, CustomLine.Direction.HORIZONTAL, 0.56F, 0.44F);
                return;
            case 1:
                addSlantLine(0, CustomLine.Direction.VERTICAL, 0.56F, 0.44F);
                return;
            case 2:
                // addCross takes one ratio pair per direction, the same values used by cases 0 and
                // 1.
                addCross(0, 0.56F, 0.44F, 0.56F, 0.44F);
                return;
            case 3:
                cutArea(0, 1, 2);
                return;
        }
    }
}
