/*
 * Shows three welcome pages in a ViewPager with three indicator dots, plus accept, policy and
 * terms labels whose clicks go to ClickDispatcher with codes 40, 41 and 42. Pages and dots line up
 * by index, and WelcomePageChangeListener reads dots to select the dot of the current page.
 */
package app.welcome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.miderex.lightsail.welcome.WelcomeViewModel
import app.base.BaseFragment
import app.welcome.adapter.WelcomePagerAdapter
import lightsail.vpn.free.proxy.unblock.R
import unnamed.ClickDispatcher

class WelcomeFragment() : BaseFragment() {

    /**
     * Set in onViewCreated before the page listener is added; page index i selects dots[i], so
     * this list needs one view per entry in layoutIds.
     */
    lateinit var dots: List<View>
    val viewModel by activityViewModels<WelcomeViewModel>()

    private val layoutIds = arrayListOf(
        R.layout.layout_welcome1,
        R.layout.layout_welcome2,
        R.layout.layout_welcome3
    )

    private lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_welcome, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dots = listOf<View>(
            view.findViewById(R.id.view_dot1),
            view.findViewById(R.id.view_dot2),
            view.findViewById(R.id.view_dot3)
        )
        // The pager opens on page 0, and onPageSelected does not fire for the initial page, so the
        // first dot is selected here.
        view.findViewById<View>(R.id.view_dot1).isSelected = true

        view.findViewById<ViewPager>(R.id.vp_welcome).apply {
            this.adapter = WelcomePagerAdapter(layoutIds)
        }

        view.findViewById<ViewPager>(R.id.vp_welcome).addOnPageChangeListener(
            WelcomePageChangeListener(
                this
            )
        )

        view.findViewById<TextView>(R.id.tv_accept_and_continue).setOnClickListener(ClickDispatcher(40, this))
        view.findViewById<TextView>(R.id.tv_policy).setOnClickListener(ClickDispatcher(41, this))
        view.findViewById<TextView>(R.id.tv_tos).setOnClickListener(ClickDispatcher(42, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
