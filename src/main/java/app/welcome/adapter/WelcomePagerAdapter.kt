/*
 * Feeds the welcome ViewPager one page per layout resource ID, inflating each page on demand and
 * adding it to the pager. The inflated view itself is the page key, so isViewFromObject compares
 * by equality and destroyItem removes that view.
 */
package app.welcome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class WelcomePagerAdapter(private val layouts: List<Int>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val child: View =
            LayoutInflater.from(container.context)
                .inflate(layouts[position], container, false)
        container.addView(child)
        return child
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
        container.removeView(`object` as? View)

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = layouts.size
}
