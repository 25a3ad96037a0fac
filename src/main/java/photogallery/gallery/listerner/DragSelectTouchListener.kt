/*
 * Turns a finger drag over a RecyclerView into a range selection. While enabled, the listener
 * claims each touch sequence, maps every move to the adapter position under the finger, and
 * reports through onSelectListener only how the range between the anchor and the current item grew
 * or shrank. A drag below the bottom band, or above the top one, starts a ScrollerCompat frame
 * loop that scrolls the list and keeps selecting under the last finger point. reset runs on every
 * down, up and cancel and also clears the enabled flag, so setActive(true) must come after the
 * down event for a drag to select.
 */
package photogallery.gallery.listerner

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.core.view.MotionEventCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ScrollerCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * An [RecyclerView.OnItemTouchListener] that enables drag selection of [RecyclerView] items,
 * also enables auto-scroll if the user approaches the top or bottom of the list.
 */
class DragSelectTouchListener : RecyclerView.OnItemTouchListener {

    private var enabled: Boolean = false
    var selectListener: onSelectListener? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Height in pixels of the bottom auto-scroll band, 56dp; at density 3 this is 168 px.
     */
    private var autoScrollThreshold: Int = 0
    /**
     * Y limits in RecyclerView coordinates outside which a drag auto-scrolls; both are recomputed
     * on every intercepted event.
     */
    private var topBoundary: Int = 0
    private var bottomBoundary: Int = 0
    private var scrollingUp: Boolean = false
    private var scrollingDown: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Signed step for autoScrollBy: negative scrolls up, positive scrolls down.
     */
    private var scrollSpeed: Int = 0
    /**
     * Last finger point while in an edge band; Float.MIN_VALUE in both means no point, so
     * autoScrollBy scrolls without selecting.
     */
    private var lastX = Float.MIN_VALUE
    private var lastY = Float.MIN_VALUE
    /**
     * Adapter positions of the drag anchor and of the current item; -1 means not yet set.
     */
    private var startPosition: Int = 0
    private var endPosition: Int = 0
    /**
     * Range last reported to the listener, kept so updateSelection sends only the difference; -1
     * means nothing has been reported in this drag.
     */
    private var firstSelected: Int = 0
    private var lastSelected: Int = 0
    private var scroller: ScrollerCompat? = null

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            if (scrollingUp || scrollingDown) {
                autoScrollBy(scrollSpeed)
                handler.postDelayed(this, 25)
            }
        }
    }

    /**
     * Reposts itself each animation frame while the scroller still runs. It scrolls by
     * scrollSpeed, not by the scroller's offset, so the scroller only sets how long the loop
     * lasts.
     */
    private val flingRunnable = object : Runnable {
        override fun run() {
            if (scroller != null && scroller?.computeScrollOffset() == true) {
                autoScrollBy(scrollSpeed)
                ViewCompat.postOnAnimation(recyclerView!!, this)
            }
        }
    }

    init {
        reset()

        autoScrollThreshold = (56 * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Enable RecyclerView drag selection for the current session.
     */
    fun setActive(enable: Boolean) {
        enabled = enable
    }

    /**
     * Enables auto-scrolling.
     */
    private fun startAutoScroll() {
        if (recyclerView == null) return
        val context = recyclerView!!.context
        initScroller(context)

        // A long 5000 px, 100 s scroll is started only when none is running, so re-entering a band
        // does not restart it; removing flingRunnable first keeps a single frame loop.
        if (scroller!!.isFinished()) {
            recyclerView!!.removeCallbacks(flingRunnable)
            scroller!!.startScroll(0, scroller!!.getCurrY(), 0, 5000, 100000)
            ViewCompat.postOnAnimation(recyclerView!!, flingRunnable)
        }
    }

    /**
     * Stops auto-scroll if enabled.
     */
    private fun stopAutoScroll() {
        if (scroller != null && !scroller!!.isFinished()) {
            recyclerView!!.removeCallbacks(flingRunnable)
            scroller!!.abortAnimation()
        }
    }

    private fun initScroller(context: Context) {
        if (scroller == null) {
            scroller = ScrollerCompat.create(context, LinearInterpolator())
        }
    }

    private fun autoScrollBy(dy: Int) {
        // Caps each step at 16 px either way; a speed of 40 scrolls 16, a speed of -5 scrolls -5.
        val dy = if (dy > 0)
            Math.min(dy, 16) else Math.max(dy, -16)
        recyclerView!!.scrollBy(0, dy)
        // Scrolling moves new items under a still finger, so the item at the stored point is
        // selected again.
        if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
            selectItemAt(recyclerView!!, lastX, lastY)
        }
    }

    override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
        if (!enabled) return false
        // An empty list leaves every touch to the RecyclerView.
        if (view.adapter!!.itemCount == 0) {
            return false
        }

        when (MotionEventCompat.getActionMasked(event)) {
            MotionEvent.ACTION_DOWN -> reset()
            MotionEvent.ACTION_POINTER_DOWN -> reset()
        }

        recyclerView = view

        val actualHeight = view.height

        // The top band begins 20 px above the view, so upward scrolling needs the finger past the
        // top edge; the bottom band is the last autoScrollThreshold pixels.
        topBoundary = -20
        bottomBoundary = actualHeight - autoScrollThreshold

        // Claiming the event sends the rest of the gesture to onTouchEvent instead of the
        // RecyclerView's own scrolling.
        return true
    }

    override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {
        if (!enabled) return
        when (MotionEventCompat.getActionMasked(event)) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP -> reset()
            MotionEvent.ACTION_MOVE -> {
                // During auto-scroll, autoScrollBy does the selecting.
                if (!scrollingUp && !scrollingDown) {
                    selectItemAtEvent(view, event)
                }
                handleDrag(event)
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Not used
    }

    private fun updateSelection() {
        val listener = selectListener ?: return
        if (startPosition == -1 || endPosition == -1) return

        // Ordering the ends makes a drag upward from the anchor give the same range as a drag
        // downward.
        val newStart = Math.min(startPosition, endPosition)
        val newEnd = Math.max(startPosition, endPosition)

        // Only the edges that moved are reported; with 3..7 reported and a new range of 5..7 it
        // sends (3, 4, false), and a new range of 3..9 sends (8, 9, true).
        if (firstSelected != -1 && lastSelected != -1) {
            if (newStart > firstSelected) {
                // We're smaller, notify the adapter that the indices have been deselected
                listener.onSelectionChanged(firstSelected, newStart - 1, false)
            } else if (newStart < firstSelected) {
                // We're bigger, notify the adapter that the indices have been selected
                listener.onSelectionChanged(newStart, firstSelected - 1, true)
            }

            if (newEnd > lastSelected) {
                // We're bigger, notify the adapter that the indices have been selected
                listener.onSelectionChanged(lastSelected + 1, newEnd, true)
            } else if (newEnd < lastSelected) {
                // We're smaller, notify the adapter that the indices have been deselected
                listener.onSelectionChanged(newEnd + 1, lastSelected, false)
            }
        } else {
            // First report of this drag: the whole range is selected.
            if (newEnd - newStart == 1) {
                listener.onSelectionChanged(newStart, newEnd, true)
            } else {
                listener.onSelectionChanged(newStart, newEnd, true)
            }
        }

        firstSelected = newStart
        lastSelected = newEnd
    }


    private fun selectItemAt(view: RecyclerView, x: Float, y: Float) {
        val child = view.findChildViewUnder(x, y)
        if (child != null) {
            val position = view.getChildAdapterPosition(child)
            // Skips gaps between items and repeats of the current position, so the listener hears
            // only of real moves.
            if (position != RecyclerView.NO_POSITION && endPosition != position) {
                // The first item reached in a drag is its anchor.
                if (startPosition == -1) startPosition = position
                endPosition = position
                updateSelection()
            }
        }
    }

    private fun handleDrag(event: MotionEvent) {
        // Speed grows with distance past a band; with bottomBoundary 1000, y 1060 gives 10, and y
        // -80 against the top limit of -20 gives -10.
        val y = event.y.toInt()
        if (y < topBoundary) {
            lastX = event.x
            lastY = event.y
            scrollSpeed = -(topBoundary - y) / 6
            // The scroller starts only on entering a band; later moves just update the speed and
            // the point.
            if (!scrollingUp) {
                scrollingUp = true
                startAutoScroll()
            }
        } else if (y > bottomBoundary) {
            lastX = event.x
            lastY = event.y
            scrollSpeed = (y - bottomBoundary) / 6
            if (!scrollingDown) {
                scrollingDown = true
                startAutoScroll()
            }
        } else {
            // Back inside the list, scrolling stops and the point is dropped so autoScrollBy
            // cannot select at stale coordinates.
            scrollingDown = false
            scrollingUp = false
            lastX = Float.MIN_VALUE
            lastY = Float.MIN_VALUE
            stopAutoScroll()
        }
    }

    private fun reset() {
        setActive(false)
        startPosition = -1
        endPosition = -1
        firstSelected = -1
        lastSelected = -1
        handler.removeCallbacks(autoScrollRunnable)
        scrollingUp = false
        scrollingDown = false
        lastX = Float.MIN_VALUE
        lastY = Float.MIN_VALUE
        stopAutoScroll()
    }

    private fun selectItemAtEvent(view: RecyclerView, event: MotionEvent) {
        selectItemAt(view, event.x, event.y)
    }

    companion object

    /**
     * A listener notified of changes in the user's drag selection
     */
    interface onSelectListener {
        fun onSelectionChanged(start: Int, end: Int, isSelected: Boolean)
    }
}
