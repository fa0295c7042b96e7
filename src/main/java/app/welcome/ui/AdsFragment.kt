/*
 * Shows the ads screen of the welcome flow and hands taps on its countdown label to
 * ClickDispatcher with code 39 and this fragment. WelcomeViewModel is scoped to the activity, so
 * this is the same instance WelcomeFragment gets.
 */
package app.welcome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import com.miderex.lightsail.welcome.WelcomeViewModel
import lightsail.vpn.free.proxy.unblock.R
import unnamed.ClickDispatcher

class AdsFragment() : BaseFragment() {

    private val viewModel by activityViewModels<WelcomeViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_count_down).setOnClickListener(ClickDispatcher(39, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
