/*
 * Inflates the loading layout and, each time the fragment starts, calls cancelAnimators on its
 * LoadingAnimationView.
 */
package app.location.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import lightsail.vpn.free.proxy.unblock.R.id.lav_loading
import app.base.BaseFragment

import com.miderex.lightsail.widget.LoadingAnimationView

import lightsail.vpn.free.proxy.unblock.R

class LoadingFragment : BaseFragment() {

    private lateinit var root: View

    override fun onStart() {
        super.onStart()
        // onStart follows onCreateView, so requireView returns the inflated layout here.
        requireView().findViewById<LoadingAnimationView>(lav_loading).cancelAnimators()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_loading, container, false)
        return root
    }
}
