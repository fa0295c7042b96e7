/*
 * Smooth scroller for a vertical RecyclerView that always brings the target child to the top. The
 * lockable layout manager gives the scroll direction. The child's span is measured with its
 * decorations and margins, and it scrolls at a fixed speed whatever the screen density.
 */
package app.home

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenteringScroller(
    private val lockableLayoutManager: LockableLayoutManager,
    context: Context
) : LinearSmoothScroller(context) {

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return lockableLayoutManager.computeScrollVectorForPosition(targetPosition)
    }

    /**
     * Finds how far to scroll so the child's outer edge, margins included, lines up with the
     * parent's top padding.
     */
    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        // With no layout manager attached there is nothing to measure, so 0 means no scroll.
        val layoutManager = layoutManager ?: return 0
        val params = view.layoutParams as RecyclerView.LayoutParams

        val childTop = layoutManager.getDecoratedTop(view) - params.topMargin
        val childBottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin
        val parentTop = layoutManager.paddingTop
        val parentBottom = layoutManager.height - layoutManager.paddingBottom

        // With SNAP_TO_START this works out to parentTop minus childTop, e.g. child at 300 and
        // padding 20 gives -280.
        return calculateDtToFit(childTop, childBottom, parentTop, parentBottom, snapPreference)
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // LinearSmoothScroller reads this as milliseconds per pixel, so 1000 px takes about 500
        // ms.
        return 0.5f
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
