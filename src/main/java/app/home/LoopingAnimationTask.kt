/*
 * Wraps one call to HomeAnimUtils.runConnectionAnimation, handing it the context, animation view,
 * label, view and view model this task was built with.
 */
package app.home

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.opensource.svgaplayer.SVGAImageView

@Suppress("NON_EXPORTABLE_TYPE")
// TASK: Run the home screen's looping animation through HomeAnimUtils.
class LoopingAnimationTask(
    private val context: Context,
    private val animView: SVGAImageView,
    private val label: AppCompatTextView,
    private val view: View,
    private val state: HomeViewModel,
) {

    suspend fun run() {
        // All five constructor values are passed unchanged, in declaration order.
        HomeAnimUtils.runConnectionAnimation(context, animView, label, view, state)
    }
}
