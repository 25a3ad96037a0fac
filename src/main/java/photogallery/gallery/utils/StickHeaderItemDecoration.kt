package photogallery.gallery.utils

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickHeaderItemDecoration: RecyclerView.ItemDecoration() {

    /**
     * Set by fixLayoutSize; it stays 0 until a header has been measured.
     */
    private var headerHeight = 0

    /**
     * Must be assigned before the first draw, or the lateinit access throws.
     */
    lateinit var headerCallback: StickyHeaderInterface

    // Draws the header of the topmost visible item, pushed up by the next header when they touch
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topImagePosition = parent.getChildAdapterPosition(topChild)
        if (topImagePosition == -1) return
        val headerPosition = headerCallback.getHeaderPositionForItem(topImagePosition)
        // A fresh header view is inflated and bound on every draw pass.
        val currentHeader = getHeaderViewForItem(headerPosition, parent)
        fixLayoutSize(parent, currentHeader)
        val contactPoint = currentHeader.bottom
        val childInContact = getChildInContact(parent, contactPoint, headerPosition)
        // When the view touching the header's bottom is itself a header, the current header is
        // pushed up instead of drawn in place.
        if (childInContact != null && headerCallback.isHeaderPosition(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact)
            return
        }
        drawHeader(c, currentHeader)
    }

    fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0F, 0F)
        header.draw(c)
        c.restore()
    }

    fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Example: next header top 40 and current height 60 give -20, so the header slides up and
        // its bottom meets the next header's top.
        c.translate(0F, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    fun getChildInContact(
        parent: RecyclerView,
        contactPoint: Int,
        currentHeaderPosition: Int
    ): View? {
        var childInContact: View? = null
        for (i in 0 until parent.childCount) {
            var heightTolerance = 0
            val child = parent.getChildAt(i)

            //measure height tolerance with child if child is another header
            if (currentHeaderPosition != i) {
                val isChildHeader: Boolean =
                    headerCallback.isHeaderPosition(parent.getChildAdapterPosition(child))
                if (isChildHeader) {
                    // Example: headerHeight 60 and child height 48 give 12, so a shorter header
                    // counts as touching sooner. This applies only when child.top > 0.
                    heightTolerance = headerHeight - child.height
                }
            }

            //add heightTolerance if child top be in display area
            val childBottomPosition: Int = if (child.top > 0) {
                child.bottom + heightTolerance
            } else {
                child.bottom
            }
            // Children are scanned in layout order, and the first one spanning contactPoint wins.
            if (childBottomPosition > contactPoint) {
                if (child.top <= contactPoint) {
                    // This child overlaps the contactPoint
                    childInContact = child
                    break
                }
            }
        }
        return childInContact
    }

    /**
     * Properly measure and layout the top sticky header within the RecyclerView
     */
    fun fixLayoutSize(parent: ViewGroup, view: View) {

        // Specs for parent (RecyclerView)
        val widthSpec: Int =
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // An unspecified height lets the header take its natural height. The width is exact to the
        // parent minus padding.
        val heightSpec: Int =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Specs for children (headers)
        val childWidthSpec: Int = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width
        )
        val childHeightSpec: Int = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        headerHeight = view.measuredHeight
        // Laid out at the origin so the draw calls can position it by canvas translation alone.
        view.layout(0, 0, view.measuredWidth, headerHeight)
    }

    fun getHeaderViewForItem(headerPosition: Int, parent: RecyclerView): View {
        val layoutResId: Int = headerCallback.getHeaderLayoutId(headerPosition)
        val header: View =
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        headerCallback.bindHeader(header, headerPosition)
        return header
    }

    interface StickyHeaderInterface {

        /**
         * This method gets called by [StickHeaderItemDecoration] to fetch the position of the header item in the adapter
         * that is used for (represents) item at specified position.
         * @param itemPosition int. Adapter's position of the item for which to do the search of the position of the header item.
         * @return int. Position of the header item in the adapter.
         */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        /**
         * This method gets called by [StickHeaderItemDecoration] to get layout resource id for the header item at specified adapter's position.
         * @param headerPosition int. Position of the header item in the adapter.
         * @return int. Layout resource id.
         */
        fun getHeaderLayoutId(headerPosition: Int): Int

        /**
         * This method gets called by [StickHeaderItemDecoration] to setup the header View.
         * @param header View. Header to set the data on.
         * @param headerPosition int. Position of the header item in the adapter.
         */
        fun bindHeader(header: View, headerPosition: Int)

        /**
         * This method gets called by [StickHeaderItemDecoration] to verify whether the item represents a header.
         * @param itemPosition int.
         * @return true, if item at the specified adapter's position represents a header.
         */
        fun isHeaderPosition(itemPosition: Int): Boolean
    }

}
