package photogallery.gallery.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    /**
     * Only the two-argument constructor exists, the form layout inflation uses.
     */
    public SquareFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Height follows the width spec, keeping the layout square
    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i);
    }
}
