/*
 * Selects the dot whose index equals the selected welcome page and deselects all the others.
 */
package app.welcome.ui

import androidx.viewpager.widget.ViewPager

class WelcomePageChangeListener(private val owner: WelcomeFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        owner.dots.forEachIndexed { i, _view ->
            _view.isSelected = i == position
        }
    }
}
