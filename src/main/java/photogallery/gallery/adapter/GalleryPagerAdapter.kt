/*
 * Supplies the three ViewPager2 pages of the gallery, each a new GalleryFilesFragment told by its
 * TYPE argument which media to list.
 */
package photogallery.gallery.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import photogallery.gallery.ui.fragment.GalleryFilesFragment

class GalleryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val pageCount = 3

    override fun getItemCount(): Int {
        return pageCount
    }

    override fun createFragment(position: Int): Fragment {
        return GalleryFilesFragment().apply {
            arguments = Bundle().also {
                // Positions 0, 1 and 2 map to ALL, IMAGE and VIDEO; any other position falls back
                // to ALL.
                when (position) {
                    0 -> it.putString("TYPE", "ALL")
                    1 -> it.putString("TYPE", "IMAGE")
                    2 -> it.putString("TYPE", "VIDEO")
                    else -> it.putString("TYPE", "ALL")
                }
            }
        }
    }
}
