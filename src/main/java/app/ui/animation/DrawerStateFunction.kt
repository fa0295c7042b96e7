/*
 * Exposes DrawerLayout.onStateChanged as an (Int) -> Unit value, passing each state integer
 * through unchanged.
 */
package app.ui.animation

import com.miderex.lightsail.widget.DrawerLayout

class DrawerStateFunction(
    private val value: DrawerLayout
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        value.onStateChanged(p1)
    }
}
