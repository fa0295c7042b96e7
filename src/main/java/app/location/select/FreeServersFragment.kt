/*
 * Lists free servers in a RecyclerView and sends the chosen city back to the host activity. The
 * adapter can only be built once the view exists and a server list has arrived. The fields
 * cityListLoaded, viewReady and allServers record which of the two came first, and the
 * network-wait coroutine in this package writes them too. A loading observer shows or hides the
 * indicator, and leaves the screen when loading ends without servers and justFinishDialog agrees.
 * Row taps and the auto icon both end in onItemClick, which finishes the activity.
 */
package app.location.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lightsail.vpn.free.proxy.unblock.R.id.iv_auto
import lightsail.vpn.free.proxy.unblock.R.id.rv_select_location
import app.ads.AdHandle
import app.base.BaseFragment
import app.location.LocationViewModel
import com.miderex.lightsail.location.model.AllServers
import com.miderex.lightsail.location.model.CityAndServersVo
import app.location.adapter.FreeServersAdapter

import lightsail.vpn.free.proxy.unblock.R

class FreeServersFragment : BaseFragment() {

    /**
     * Built by this fragment's viewModelFactory and scoped to the fragment, so it lives as long as
     * the fragment, not the view.
     */
    private val viewModel: LocationViewModel by viewModels { viewModelFactory }

    private lateinit var root: View

    /**
     * Created once, on the first non-null list after the view is ready; later lists go to
     * updateServersList.
     */
    internal var adapter: FreeServersAdapter? = null
    /**
     * Set when a non-null list arrives, even before the view exists, so onViewCreated can build
     * the adapter at once.
     */
    internal var cityListLoaded = false
    internal var viewReady = false

    internal var allServers: AllServers? = null

    /**
     * Passed unchanged into every FreeServersAdapter this fragment creates.
     */
    internal var serverFilter: AdHandle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_free_server, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = requireView().findViewById<RecyclerView>(rv_select_location)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The auto icon returns CityAndServersVo.auto through the same path as a row tap.
        requireView().findViewById<ImageView>(iv_auto).setOnClickListener {
            onItemClick(CityAndServersVo.auto)
        }
        viewReady = true
        // A list is already stored, so the adapter is built directly; no observer on
        // viewModel.allServers is registered on this branch.
        if (cityListLoaded && allServers != null) {
            adapter = FreeServersAdapter(allServers!!, activity!!, childFragmentManager, serverFilter, viewModel = viewModel, lifecycleOwner = this, click = ::onItemClick)
            requireView().findViewById<RecyclerView>(rv_select_location).adapter = adapter
        } else {
            // Null emissions are ignored. The first non-null one builds the adapter, and later
            // ones replace its data and redraw every row through notifyDataSetChanged.
            viewModel.allServers.observe(viewLifecycleOwner, Observer<AllServers?> { finNetCities ->
                finNetCities ?: return@Observer
                allServers = finNetCities
                cityListLoaded = true
                // Keeps the list but skips the UI when the view is not yet ready, though
                // onViewCreated has already set viewReady before registering this observer.
                if (!viewReady) return@Observer
                if (adapter != null && allServers != null) {
                    adapter!!.updateServersList(allServers!!)
                    adapter!!.notifyDataSetChanged()
                } else if (allServers != null) {
                    adapter = FreeServersAdapter(allServers!!, activity!!, childFragmentManager, serverFilter, viewModel = viewModel, lifecycleOwner = this, click = ::onItemClick)
                    view?.findViewById<RecyclerView>(rv_select_location)?.adapter = adapter
                }
            })
        }
        // While loading, the indicator is shown as an overlay. When loading stops with no list
        // stored, justFinishDialog decides whether to navigate back.
        viewModel.repository.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading) {
                setLoading(visible = true, overlay = true)
            } else {
                setLoading(visible = false, overlay = false)
                if (allServers == null) {
                    if (justFinishDialog()) {
                        findNavController().navigateUp()
                    }
                }
            }
        })
    }

    /** Returns the chosen city to the host activity, as a row tap does. */
    fun finishWithCity(city: CityAndServersVo) = onItemClick(city)

    companion object {
        /** The view model factory of the fragment (the producer its view models are built with). */
        @JvmStatic
        fun getState(fragment: FreeServersFragment) = fragment.viewModelFactory
    }

    /**
     * Puts the city under the "city" extra with RESULT_OK and finishes the activity; when the
     * fragment is detached, activity is null and nothing happens.
     */
    internal fun onItemClick(selectedCity: CityAndServersVo) {
        activity?.run {
            val data = Intent()
            data.putExtra("city", selectedCity)
            setResult(Activity.RESULT_OK, data)
        }
        activity?.finish()
    }
}
