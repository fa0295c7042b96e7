/*
 * Builds a sectioned list of server cities for a RecyclerView and decides what a tap on a city
 * does. At construction and in updateServersList, buildItems merges the normal servers, one title
 * row per category, and a "Recommend" block of priority-city copies drawn from both normal and
 * premium servers, then sorts everything with CityComparator. Binding chooses the title or city
 * layout from each row's isTitle flag, and it ticks the city stored as the user's saved selection.
 * Taps on free cities go straight to the click lambda. Taps on premium cities depend on the
 * remaining premium time and lead to a direct click, a confirmation dialog or a rewarded-ad flow;
 * that flow waits on the view model's refreshTrigger channel and loading LiveData, and each new
 * tap cancels the shared job first.
 */
package app.location.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.miderex.lightsail.location.model.AllServers
import com.miderex.lightsail.location.model.CityAndServersVo
import com.miderex.lightsail.location.ui.activity.LocationActivity
import app.ads.AdHandle
import app.ads.AdsRepository
import app.net.params.DeviceInfo
import app.home.ui.fragment.ConfirmDialogFactory
import app.home.ui.fragment.DialogClickListener
import com.bumptech.glide.Glide
import app.location.LocationViewModel
import app.location.select.RewardedOkFragment
import app.location.select.WatchVideoAdsFragment
import app.location.store.CityAndServersType
import app.location.store.PremiumTimeTracker
import app.remote.firebase.FirebaseRepository
import app.proxy.util.AppUtils
import app.vpn.service.VpnApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.CityComparator
import lightsail.vpn.free.proxy.unblock.R

/**
 * servers stays public and is replaced by updateServersList. When fragmentManager or callback is
 * null, the premium dialogs are skipped, but plain clicks still reach click.
 */
class FreeServersAdapter(
    var servers: AllServers?,
    private val activity: Activity,
    private val fragmentManager: FragmentManager?,
    private val callback: AdHandle?,
    private var viewModel: LocationViewModel,
    private var lifecycleOwner: LifecycleOwner,
    private var click: (city: CityAndServersVo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once from the "UserSelectServer" preference as JSON, or null when that key is absent; a
     * later selection does not move the tick unless the adapter is rebuilt.
     */
    private val currentCity: CityAndServersVo?
    private var items: MutableList<CityAndServersVo> = mutableListOf()
    /**
     * Reassigned on every buildItems call before the sort, so comparator (constructed with this
     * adapter) always runs against the titles of the current server set.
     */
    private var titles: List<CityAndServersVo> = emptyList()
    private val comparator = CityComparator<CityAndServersVo>(1, this)
    /**
     * Holds the coroutine that waits for the ad result; each tap cancels it, so at most one waiter
     * from this adapter consumes refreshTrigger values.
     */
    private var job: Job?=null

    /**
     * Runs after the property initializers above it, so comparator and titles already exist when
     * buildItems sorts; moving this block above them would sort with an uninitialised comparator.
     */
    init {
        currentCity = VpnApplication.pref.getString(
            "UserSelectServer",
            null
        )?.run {
            PremiumTimeTracker.gson.fromJson(
                this,
                CityAndServersType().type
            )
        }
        items = buildItems(servers)
    }


    /**
     * Example: normal servers in categories A, A and B, with one A city whose cityId is a priority
     * city, give 3 cities, titles A and B, 1 recommend copy and the Recommend title, which is 7
     * rows before sorting. Premium servers appear only as recommend copies.
     */
    private fun buildItems(servers: AllServers?): MutableList<CityAndServersVo> {
        val allServers: List<CityAndServersVo> = servers?.normalServers ?: emptyList()
        // Each category title is made from its first server; a null category becomes "unknown",
        // and all nulls collapse into one title because distinctBy treats null as a single key.
        titles = allServers.distinctBy { it.category }
            .map { CityAndServersVo.createWithCategory(it.category ?: "unknown") }
        val mutableItems: MutableList<CityAndServersVo> = allServers.toMutableList()
        mutableItems.addAll(titles)
        var decoRecommendedServers = listOf<CityAndServersVo>()
        var premiumRecommendedServers = listOf<CityAndServersVo>()
        val countryCode = DeviceInfo.getMcc()
        // The remote map is keyed by the device MCC, and runBlocking holds the calling thread
        // until it returns. A missing or empty entry falls back to the default list.
        val priorityCities: List<Int> =
            runBlocking { FirebaseRepository.getInstance().getPriorityCitiesOfOperator() }[countryCode]?.takeIf { it.isNotEmpty() }
                ?: listOf(
                    15, 1
                )
        servers?.normalServers?.let { normalServers ->
            decoRecommendedServers =
                normalServers.filter { priorityCities.contains(it.cityId) }
                    .map { CityAndServersVo.createRecommend(it) }
        }
        val finalRecommendServers: ArrayList<CityAndServersVo> = arrayListOf<CityAndServersVo>()
        servers?.premiumServers?.let { premiumServers ->
            premiumRecommendedServers =
                premiumServers.filter { priorityCities.contains(it.cityId) }
                    .map { CityAndServersVo.createRecommend(it) }
        }
        // The Recommend title is added only when at least one copy exists, so an empty header
        // never appears.
        if (decoRecommendedServers.isNotEmpty() || premiumRecommendedServers.isNotEmpty()) {
            finalRecommendServers.addAll(decoRecommendedServers)
            finalRecommendServers.addAll(premiumRecommendedServers)
            finalRecommendServers.add(
                CityAndServersVo.createWithCategory(
                    "Recommend"
                )
            )
        }
        mutableItems.addAll(finalRecommendServers)
        // Rows above are only appended; their display order is set here, and ties keep the order
        // they were added in because sortWith is stable.
        mutableItems.sortWith(comparator)
        return mutableItems
    }

    /** Replaces the list with a new one; the caller then redraws the whole list. */
    fun updateServersList(servers: AllServers) {
        this.servers = servers
        // Only servers and items change; currentCity keeps the value read at construction.
        items = buildItems(servers)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutId = if (viewType == 0) R.layout.item_select_city_title else R.layout.item_select_city
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return if (viewType == 0) {
            CityTitleViewHolder(view)
        } else {
            SelectCityViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses getItemViewType so binding casts to the same holder class that onCreateViewHolder
        // made for this position.
        if (getItemViewType(position) == 0) {
            val titleHolder = holder as CityTitleViewHolder
            titleHolder.categoryItem = items.getOrNull(position)
            titleHolder.titleView.text = titleHolder.categoryItem?.category
        } else {
            val cityHolder = holder as SelectCityViewHolder
            cityHolder.city = items.getOrNull(position)
            // A city with no decoration uses 2, the same value a fresh holder starts with.
            cityHolder.decorationType = cityHolder.city?.decoration ?: 2
            // Read on every bind: a premium row shows the crown while the value is above 0 and the
            // video icon otherwise.
            val leftSeconds: Long = PremiumTimeTracker.updatePremiumServerTime()

            val imageId = if (cityHolder.city?.isPremium == true) {
                if (leftSeconds > 0) {
                    R.drawable.ic_crown
                } else {
                    R.drawable.ic_hg_video
                }
            } else {
                // Non-premium rows map decoration 2, 3 and 4 to their own drawables; 1 or any
                // other value gets decoration1.
                when (cityHolder.decorationType) {
                    2 -> R.drawable.ic_select_location_decoration2
                    3 -> R.drawable.ic_select_location_decoration3
                    4 -> R.drawable.ic_select_location_decoration4
                    else -> R.drawable.ic_select_location_decoration1
                }
            }
            Glide.with(cityHolder.decorationView).load(imageId).into(cityHolder.decorationView)
            Glide.with(cityHolder.iconView).load(cityHolder.city?.getFlag()?.let { AppUtils.getValueOrDefault(it) }).override(cityHolder.iconView.width, cityHolder.iconView.height).into(cityHolder.iconView)
            cityHolder.nameView.text = cityHolder.city?.cityName
            // Each bound city is compared with == against the saved selection.
            if (currentCity == cityHolder.city) {
                cityHolder.tickView.visibility = View.VISIBLE
            } else {
                cityHolder.tickView.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
       return items.size
    }


    // 0 for category titles, 1 for cities
    override fun getItemViewType(position: Int): Int {
        val city: CityAndServersVo? = items.getOrNull(position)
        // Positions outside items return null and so count as city rows (type 1).
        return if (city != null && city.isTitle) 0 else 1
    }

    companion object {
        /** The title rows; CityComparator orders categories by their position here. */
        @JvmStatic
        fun getTitles(adapter: FreeServersAdapter): List<CityAndServersVo> = adapter.titles
    }

    inner class CityTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var categoryItem: CityAndServersVo? = null
        val titleView: TextView = view.findViewById(R.id.tv_title)

    }

    /**
     * The click listener covers the whole row, and city is whatever was last bound, so a recycled
     * holder acts on its current row.
     */
    inner class SelectCityViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val iconView: ImageView
        val nameView: TextView
        val tickView: ImageView
        var decorationType = 2
        var city: CityAndServersVo? = null
        val decorationView: ImageView

        init {
            iconView = view.findViewById(R.id.iv_city_icon)
            nameView = view.findViewById(R.id.tv_city_name)
            tickView = view.findViewById(R.id.iv_select_location_tick)
            decorationView = view.findViewById(R.id.iv_select_location_decoration)
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            job?.cancel()
            job=null
            if (city != null && !city!!.isPremium) {
                city?.let { click.invoke(it) }
            } else if (city != null && city!!.isPremium) {
                AdsRepository.getInstance().isBannerReady()
                val remainingTime: Long = PremiumTimeTracker.updatePremiumServerTime()
                // Example: a remaining time of 700000 clicks straight through, 300 opens the
                // confirmation dialog, and 0 starts the ad flow.
                if (remainingTime > 600000) {
                    city?.let { click.invoke(it) }
                } else if (remainingTime > 2) {
                    // With no fragmentManager this tier does nothing at all, not even a click.
                    if (fragmentManager != null) {
                        ConfirmDialogFactory().createPremiumDialog(
                            false,
                            object :DialogClickListener{
                                override fun onClick() {
                                    city?.let { click.invoke(it) }
                                }
                            },
                            object :DialogClickListener{
                                override fun onClick() {
                                    // The cancel path only switches pages when the host is a
                                    // LocationActivity.
                                    val currentActivity = activity as? LocationActivity
                                    currentActivity?.setCurrentPage(1)
                                }
                            }
                        ).show(fragmentManager, "PremiumServerDialog")
                    }
                } else {
                    // The ad fragment is shown only when the state is not yet saved, because a
                    // FragmentManager commit after onSaveInstanceState throws
                    // IllegalStateException.
                    if (callback != null && fragmentManager != null && !fragmentManager.isStateSaved) {
                        WatchVideoAdsFragment.factory.newInstance(
                            null
                        ).run {
                            adController = callback
                            show(this@FreeServersAdapter.fragmentManager, "WatchVideoAdsFragment")
                        }
                    }
                    // The waiter starts even if the ad fragment was not shown. Main.immediate runs
                    // the body on the main thread at once, so receive is already waiting before
                    // onClick returns.
                    job=  GlobalScope.launch(Dispatchers.Main.immediate) {
                        // Wait for the ad result, then observe until the next result arrives
                        val isRewarded: Boolean = viewModel.refreshTrigger.receive()
                        if (isRewarded) {
                            // The value is set before observe so that LiveData hands this latest
                            // true to the new observer once lifecycleOwner is active, which shows
                            // RewardedOkFragment without a second update.
                            viewModel.loading.value = isRewarded
                            val observer = Observer<Boolean?> { isOk ->
                                if (isOk!!) {
                                    if (fragmentManager != null && !fragmentManager.isStateSaved) {
                                        RewardedOkFragment.factory.newInstance(
                                            null
                                        ).run {
                                            // Confirming in RewardedOkFragment performs the same
                                            // click as a free city.
                                            this.callback = {
                                                city?.let { click.invoke(it) }
                                            }
                                            show(
                                                this@FreeServersAdapter.fragmentManager,
                                                "RewardedOkFragment"
                                            )
                                        }
                                    }
                                }
                            }
                            viewModel.loading.observe(lifecycleOwner, observer)
                            // The observer stays attached until the next refreshTrigger value or
                            // until the job is cancelled, then is removed.
                            try {
                                viewModel.refreshTrigger.receive()
                            } finally {
                                viewModel.loading.removeObserver(observer)
                            }
                        }
                    }
                }
            }
        }

    }

}
