/*
 * Lists premium servers in a RecyclerView and returns the chosen city to the host activity, with
 * the same ready-flag handling as the free list. The adapter is built once both the view and a
 * server list exist. The adapter here also receives the RecyclerView itself. Besides the loading
 * observer, two more observers leave the screen: one for a non-null repository error, one for ads
 * turning off. Each leaves only when justFinishDialog returns true. onItemClick accepts a null
 * city and still reports RESULT_OK.
 */
package app.location.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lightsail.vpn.free.proxy.unblock.R.id.rv_select_location
import app.ads.AdHandle
import app.ads.AdsRepository
import app.base.BaseFragment
import app.location.LocationViewModel
import com.miderex.lightsail.location.model.AllServers
import com.miderex.lightsail.location.model.CityAndServersVo
import app.location.adapter.PremiumServersAdapter

import lightsail.vpn.free.proxy.unblock.R

class PremiumServersFragment : BaseFragment() {

    private val viewModel: LocationViewModel by viewModels { viewModelFactory }

    private lateinit var root: View

    internal var adapter: PremiumServersAdapter? = null
    internal var cityListLoaded = false
    internal var viewReady = false

    internal var allServers: AllServers? = null

    internal var serverFilter: AdHandle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_premium_server, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = requireView().findViewById<RecyclerView>(rv_select_location)

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        viewReady = true
        if (cityListLoaded && allServers != null) {
            // Unlike the free list, the adapter also gets the RecyclerView it is attached to.
            adapter = PremiumServersAdapter(allServers!!, activity!!, childFragmentManager, requireView().findViewById<RecyclerView>(rv_select_location), serverFilter, viewModel = viewModel, lifecycleOwner = this, click = ::onItemClick)
            requireView().findViewById<RecyclerView>(rv_select_location).adapter = adapter
        } else {
            // Null emissions are ignored; the first list builds the adapter, and later ones
            // refresh it with a full notifyDataSetChanged.
            viewModel.allServers.observe(viewLifecycleOwner, Observer<AllServers?> { finNetCities ->
                finNetCities ?: return@Observer
                allServers = finNetCities
                cityListLoaded = true
                if (!viewReady) return@Observer
                if (adapter != null && allServers != null) {
                    adapter!!.updateServersList(allServers!!)
                    adapter!!.notifyDataSetChanged()
                } else if (allServers != null) {
                    adapter = PremiumServersAdapter(allServers!!, activity!!, childFragmentManager, requireView().findViewById<RecyclerView>(rv_select_location), serverFilter, viewModel = viewModel, lifecycleOwner = this, click = ::onItemClick)
                    view?.findViewById<RecyclerView>(rv_select_location)?.adapter = adapter
                }
            })
        }
        viewModel.repository.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading) {
                // The indicator here is shown without an overlay, unlike the free list.
                setLoading(visible = true, overlay = false)
            } else {
                setLoading(visible = false, overlay = false)
                if (allServers == null && justFinishDialog()) {
                    findNavController().navigateUp()
                }
            }
        })
        // Any non-null error can close the screen, even when a list is already shown.
        viewModel.repository.error.observe(viewLifecycleOwner, Observer { error ->
            if (error != null && justFinishDialog()) {
                findNavController().navigateUp()
            }
        })
        // Observes the app-wide ads flag from the AdsRepository singleton; a false value leaves
        // the screen if justFinishDialog allows it.
        AdsRepository.getInstance().adsEnabledLiveData.observe(viewLifecycleOwner, Observer { adsEnabled ->
            if (!adsEnabled && justFinishDialog()) {
                findNavController().navigateUp()
            }
        })
    }

    /** Returns the chosen city to the host activity, as a row tap does. */
    fun finishWithCity(city: CityAndServersVo) = onItemClick(city)

    companion object {
        /** The view model factory of the fragment (the producer its view models are built with). */
        @JvmStatic
        fun getState(fragment: PremiumServersFragment) = fragment.viewModelFactory
    }

    /**
     * A null city is still put under "city" and reported as RESULT_OK before the activity
     * finishes.
     */
    internal fun onItemClick(selectedCity: CityAndServersVo?) {
        activity?.run {
            val data = Intent()
            data.putExtra("city", selectedCity)
            setResult(Activity.RESULT_OK, data)
        }
        activity?.finish()
    }
}
