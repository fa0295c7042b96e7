package app.widget.anim

/**
 * A view that reports the top inset it received; OkView, OkImageView, OkGradientView and
 * RatingRocketView implement it and read it from a parent that does.
 */
interface TopInsetProvider {
    fun getInsetTop(): Int
}
