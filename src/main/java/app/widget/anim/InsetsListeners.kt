package app.widget.anim

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.recyclerview.widget.RecyclerView
import com.miderex.lightsail.widget.InsetsPassthroughListener

// The insets listeners of the Ok* views and RatingRocketView: each hands the insets back
// unchanged, as InsetsPassthroughListener does.

object OkViewInsetsListener {
    @JvmField val instance: OnApplyWindowInsetsListener = InsetsPassthroughListener
}

object OkImageViewInsetsListener {
    @JvmField val instance: OnApplyWindowInsetsListener = InsetsPassthroughListener
}

object OkGradientViewInsetsListener {
    @JvmField val instance: OnApplyWindowInsetsListener = InsetsPassthroughListener
}

object RatingRocketInsetsListener {
    @JvmField val instance: OnApplyWindowInsetsListener = InsetsPassthroughListener
}

// OkRecyclerview's listener, made per view; it too hands the insets back unchanged.
class RecyclerInsetsListener(private val view: RecyclerView) : InsetsPassthroughListener()
