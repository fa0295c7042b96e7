/*
 * Shows the about screen: it inflates the layout, fills in the version label, and gives the back
 * icon and the three text links each a ClickDispatcher built with this fragment and its own code,
 * from 20 to 23.
 */
package app.entercode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseFragment
import ads.ViewIds
import lightsail.vpn.free.proxy.unblock.R
import unnamed.ClickDispatcher

class AboutUsFragment : BaseFragment() {

    companion object {
        fun newInstance(): AboutUsFragment = AboutUsFragment()
    }
    private lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_about_us, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireView() works here because onCreateView has already returned rootView. It throws
        // if it is called before a view exists.
        requireView().findViewById<ImageView>(ViewIds.iv_nav).setOnClickListener(ClickDispatcher(20, this))

        // If the fragment has no context, the safe-call chain gives null and the label is set with
        // no version text.
        requireView().findViewById<TextView>(ViewIds.tv_version).text = context?.resources?.getString(R.string.version_release, "Ver 2.0.6622")

        requireView().findViewById<TextView>(ViewIds.tv_terms_of_service).setOnClickListener(ClickDispatcher(21, this))
        requireView().findViewById<TextView>(ViewIds.tv_privacy_policy).setOnClickListener(ClickDispatcher(22, this))
        requireView().findViewById<TextView>(ViewIds.tv_contact_us).setOnClickListener(ClickDispatcher(23, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
