/*
 * Feeds a ViewPager2 with one ImagePagerFragment per media item. Each fragment receives the
 * position, the item, the shared callback, the scale and mode values, and whether the item's path
 * is a video. items and callback are lateinit and must be assigned before the pager asks for
 * pages.
 */
package photogallery.gallery.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.ui.fragment.ImagePagerFragment
import photogallery.gallery.utils.isVideoFile

class FullImageViewPagerAdapter : FragmentStateAdapter {
    lateinit var items: List<Any>
    lateinit var callback: () ->Unit
    var scale = 0f
    var mode = 0

    /**
     * A null manager or lifecycle throws NullPointerException at construction.
     */
    constructor(fragmentManager: FragmentManager?, lifecycle: Lifecycle?) : super(
        fragmentManager!!, lifecycle!!
    )

    override fun createFragment(position: Int): Fragment {
        // Every entry must be MediaStoreData, or the cast throws.
        val item = items[position] as MediaStoreData
        return ImagePagerFragment.newInstance(position, item, callback, scale, mode, isVideoFile(item.path));
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
