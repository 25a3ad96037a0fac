package photogallery.gallery.listerner;

import android.graphics.RectF;

import java.util.List;

import photogallery.gallery.view.grid.CustomArea;
import photogallery.gallery.view.grid.CustomLine;

/**
 * A collage layout: cuts the outer bounds into areas, one per photo.
 */
public interface CustomLayout {
    /**
     * Starts again from one area covering bounds; layout() then cuts it.
     */
    void setOuterBounds(RectF bounds);

    void layout();

    int getAreaCount();

    int getPieceCount();

    CustomArea getArea(int position);

    List<CustomLine> getLines();

    List<CustomLine> getOuterLines();

    void setPadding(float padding);

    float getPadding();

    void setRadian(float radian);

    float getRadian();

    Info getLayoutInfo();

    /**
     * What LayoutParser needs to build the same layout again.
     */
    class Info {
        public Class<?> layoutClass;
        public int pieceCount;
        public int layoutNumber;
        public float padding;
        public float radian;
    }
}
