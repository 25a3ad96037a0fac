/*
 * Builds the list of collage layouts offered for a given photo count. Straight variants come
 * first, as many as NumberStraightLayout reports for that count. Fixed slant layouts follow for
 * counts 2, 4, 6 and 7. Each call returns a new list of new layout objects.
 */
package photogallery.gallery.utils

import photogallery.gallery.layer.slant.FourSlantLayout
import photogallery.gallery.layer.slant.OneSlantLayout
import photogallery.gallery.layer.slant.SevenSlantLayout
import photogallery.gallery.layer.slant.SixSlantLayout
import photogallery.gallery.layer.straight.NumberStraightLayout
import photogallery.gallery.listerner.CustomLayout

object CollageUtils {

    /**
     * Every layout with exactly pieceCount areas (2 to 9), straight ones first.
     */
    @JvmStatic
    fun getCollageLayouts(pieceCount: Int): ArrayList<CustomLayout> {
        val layouts = ArrayList<CustomLayout>()
        // Counts other than 2, 4, 6 and 7 fall through the when below, so their list holds only
        // these straight variants.
        for (i in 0 until NumberStraightLayout.getVariantCount(pieceCount)) {
            layouts.add(NumberStraightLayout(pieceCount, i))
        }
        when (pieceCount) {
            2 -> {
                layouts.add(OneSlantLayout(0))
                layouts.add(OneSlantLayout(1))
            }
            4 -> {
                layouts.add(OneSlantLayout(2))
                // A FourSlantLayout(0) is built here only to read how many variants to create.
                for (i in 0 until FourSlantLayout(0).variantCount) {
                    layouts.add(FourSlantLayout(i))
                }
            }
            6 -> {
                layouts.add(OneSlantLayout(3))
                layouts.add(SixSlantLayout(0))
                layouts.add(SixSlantLayout(1))
            }
            7 -> layouts.add(SevenSlantLayout(0))
        }
        return layouts
    }
}
