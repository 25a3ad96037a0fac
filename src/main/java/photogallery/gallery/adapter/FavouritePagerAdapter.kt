/*
 * Supplies three FavouriteFragment pages to a ViewPager2 and gives each a TYPE argument chosen by
 * position: ALL, IMAGE or VIDEO. Any other position falls back to ALL.
 */
package photogallery.gallery.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import photogallery.gallery.ui.fragment.FavouriteFragment

class FavouritePagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    /**
     * Must equal the number of when branches before else, so that positions 0 to 2 cover the three
     * types.
     */
    private val pageCount = 3

    override fun createFragment(position: Int): Fragment {
        // A new fragment is created for each request, and FragmentStateAdapter keeps page state
        // between requests.
        val fragment: Fragment = FavouriteFragment()
        val bundle = Bundle()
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

    override fun getItemCount(): Int {
        return pageCount
    }
}
