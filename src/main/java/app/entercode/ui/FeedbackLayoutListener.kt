/*
 * Listens for layout changes on a feedback screen view and compares the old and new bottom edges.
 * A drop of more than 200 pixels is treated as the soft keyboard opening, and a rise of more than
 * 200 as it closing. On opening, the listener hides the submit button and scrolls the ScrollView
 * down. On closing, it shows the button again.
 */
package app.entercode.ui

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import ads.ViewIds

class FeedbackLayoutListener(private val fragment: FeedbackFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Skips the first layout, where oldBottom is 0, and any change that keeps the bottom edge.
        // For example, bottom 1200 after oldBottom 1800 counts as the keyboard shown, since 1400 <
        // 1800.
        if (oldBottom == 0 || bottom == oldBottom) return
        fragment.requireView().let {
            if (bottom + 200 < oldBottom) {
                // keyboard shown: hide the submit button
                it.findViewById<TextView>(ViewIds.tv_submit).visibility = View.GONE

                it.findViewById<ScrollView>(ViewIds.sv_feedback)
                    .requestLayout()
                it.findViewById<TextView>(ViewIds.tv_submit).requestLayout()
                it.findViewById<ScrollView>(ViewIds.sv_feedback)
                    .smoothScrollTo(
                        0,
                        it.findViewById<ScrollView>(ViewIds.sv_feedback).height
                    )
            } else if (oldBottom + 200 < bottom) {
                it.findViewById<TextView>(ViewIds.tv_submit).visibility = View.VISIBLE
                it.findViewById<ScrollView>(ViewIds.sv_feedback)
                    .requestLayout()
                it.findViewById<TextView>(ViewIds.tv_submit).requestLayout()
            }
        }
    }
}
