/*
 * Fragment holding a vertical list whose rows come from the sliders string array. onCreateView
 * inflates the layout. onViewCreated then builds a SliderAdapter from the strings, the list itself
 * and the child fragment manager, and attaches a vertical linear layout manager.
 */
package app.home.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui.slider.adapter.SliderAdapter
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds
import lightsail.vpn.free.proxy.unblock.R

class SliderFragment : BaseFragment() {

    private lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_slider, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ViewIds.rv_slider).adapter = SliderAdapter(
            resources.getStringArray(R.array.sliders).toList(),
            view.findViewById(ViewIds.rv_slider),
            childFragmentManager,
        )
        // A RecyclerView without a layout manager lays out no rows, so the list stays empty until
        // this assignment runs.
        view.findViewById<RecyclerView>(ViewIds.rv_slider).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
