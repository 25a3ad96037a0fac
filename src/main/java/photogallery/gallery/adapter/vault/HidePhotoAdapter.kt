/*
 * Gives ViewPager2 three GalleryVaultFragment pages, filtered by position as ALL, IMAGE and VIDEO.
 * Every page receives the same isAllSelected flag in its arguments bundle.
 */
package photogallery.gallery.adapter.vault

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import photogallery.gallery.ui.fragment.vault.GalleryVaultFragment

class HidePhotoAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val allSelected: Boolean) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * This must match the branches in createFragment. Raising it without adding a branch makes
     * each extra page an ALL page.
     */
    private val pageCount = 3

    override fun getItemCount(): Int {
        return pageCount
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = GalleryVaultFragment()
        fragment.arguments?.putBoolean("isAllSelected", allSelected)

        val bundle = Bundle().apply { putBoolean("isAllSelected", allSelected) }
        // Position 0 becomes ALL, 1 IMAGE and 2 VIDEO. Any other position falls back to ALL,
        // although getItemCount keeps ViewPager2 from asking for one.
        when (position) {
            0 -> {
               bundle.putString("TYPE", "ALL")
               fragment.arguments = bundle
            }
            1 -> {
                bundle.putString("TYPE", "IMAGE")
                fragment.arguments = bundle
            }
            2 -> {
                bundle.putString("TYPE", "VIDEO")
                fragment.arguments = bundle
            }
            else -> {
                bundle.putString("TYPE", "ALL")
                fragment.arguments = bundle
            }
        }
        return fragment
    }
}
