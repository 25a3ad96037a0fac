/*
 * Rebuilds a layout object from a saved Info. Straight layouts are rebuilt through their
 * piece-count and number constructor. Any other class is created reflectively through a public
 * constructor taking the layout number. Padding and radian are then copied onto the new layout.
 */
package photogallery.gallery.view;

import photogallery.gallery.layer.straight.NumberStraightLayout;
import photogallery.gallery.listerner.CustomLayout;

/**
 * Builds a fresh layout from a layout's Info.
 */
public final class LayoutParser {
    private LayoutParser() {
    }

    public static CustomLayout parse(CustomLayout.Info info) {
        CustomLayout layout;
        if (info.layoutClass == NumberStraightLayout.class) {
            layout = new NumberStraightLayout(info.pieceCount, info.layoutNumber);
        } else {
            try {
                // getConstructor finds only public constructors. A class without an (int)
                // constructor ends in an IllegalArgumentException that wraps the reflection error.
                layout = (CustomLayout) info.layoutClass.getConstructor(int.class).newInstance(info.layoutNumber);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot build layout " + info.layoutClass, e);
            }
        }
        layout.setPadding(info.padding);
        layout.setRadian(info.radian);
        return layout;
    }
}
