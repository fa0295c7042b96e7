/*
 * Builds and shows a sectioned list of server cities: normal and premium cities from AllServers2
 * are merged with one header row per category and one recommended header row per nation, then
 * sorted with CityOrderComparator and diffed against the rows on screen. The shared `cities` list
 * drives the item count, the view types and every holder, and one footer row always follows it.
 * Rows are bound asynchronously through BindViewHolderCoroutine on the view model's scope. City
 * rows show a load label, premium icons, a selection tick and a ping value. Tapping a city either
 * calls onCityClick directly or first opens LocationFreeDialog when the selection crosses between
 * premium and non-premium.
 */
package app.location.adapter

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ads.RewardedAdListener
import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.location.LocationViewModel
import app.location.getPremiumTime
import app.net.params.DeviceInfo
import app.remote.firebase.FirebaseRepository
import app.vpn.service.BaseApplication as VpnApplication
import com.miderex.lightsail.html.activity.HtmlActivity
import com.miderex.lightsail.location.model.AllServers2
import com.miderex.lightsail.location.model.CityWithOneServerVo
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.BuildConfig
import lightsail.vpn.free.proxy.unblock.R
import java.lang.ref.WeakReference

/**
 * The initial `servers` value is loaded once from init, and later data arrives through updateList.
 */
class CityListAdapter(
    private var servers: AllServers2?,
    @JvmField val activity: Activity,
    @JvmField val fragment: FragmentManager?,
    @JvmField val repository: RewardedAdListener?,
    @JvmField val viewModel: LocationViewModel,
    lifecycleOwner: LifecycleOwner,
    @JvmField var onCityClick: (CityWithOneServerVo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the rows as rendered, and adapter positions index this list directly. Only
     * updateList replaces its contents.
     */
    internal val cities: MutableList<CityWithOneServerVo> = mutableListOf()
    /**
     * Holds the category header rows and is set as a side effect of buildCityList. Headers whose
     * category has no plain (non-recommended) city are removed from it.
     */
    @JvmField var shownCities: List<CityWithOneServerVo> = emptyList()
    private val comparator: Comparator<in CityWithOneServerVo> = CityOrderComparator(this)

    init {
        // The load is asynchronous, so until it finishes `cities` is empty and only the footer row
        // is shown.
        viewModel.viewModelScope.launch { updateList(servers) }
    }

    override fun getItemCount(): Int {
        // The extra slot is the vote footer, so 5 cities give 6 rows and position 5 is the footer.
        return 1 + cities.size
    }

    // 0: title row, 1: city row, 2: vote footer after the last city
    override fun getItemViewType(position: Int): Int {
        return if (cities.size == position) {
            2
        } else {
            // getOrNull keeps an out-of-range position from throwing, and such a position falls
            // back to the city type.
            if (cities.getOrNull(position)?.isTitle == true) 0 else 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutRes = when (viewType) {
            0 -> R.layout.item_select_city_title_new
            2 -> R.layout.item_server_qustion
            else -> R.layout.item_select_city_new
        }
        // Inflating with attachToRoot set to false leaves attaching the view to RecyclerView.
        val root = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return when (viewType) {
            0 -> TitleViewHolder(root)
            2 -> VoteViewHolder(root)
            else -> CityViewHolder(root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This returns before the row is filled; the row's content appears only when the coroutine
        // runs.
        viewModel.viewModelScope.launch {
            BindViewHolderCoroutine(this@CityListAdapter, position, holder).run()
        }
    }

    suspend fun updateList(value: AllServers2?) {
        // A null input returns early and leaves the current rows untouched.
        val nextList = buildCityList(value ?: return)
        val callback = ServerDiffCallback(cities, nextList)
        // The diff is computed against the old rows before they are replaced. The list is swapped
        // before dispatch, so the adapter already reports the new size when the updates are
        // applied.
        val diffResult = DiffUtil.calculateDiff(callback)
        cities.clear()
        cities.addAll(nextList)
        diffResult.dispatchUpdatesTo(this)
    }

    suspend fun buildCityList(allServers: AllServers2): List<CityWithOneServerVo> {
        val result = mutableListOf<CityWithOneServerVo>()
        val normalServers = allServers.normalServers
        val premiumServers = allServers.premiumServers ?: emptyList<CityWithOneServerVo>()
        if (normalServers != null) {
            // Premium cities are added only alongside a non-null normal list, so a null normal
            // list yields no city rows at all.
            result.addAll(normalServers + premiumServers)
        }
        // Creates one header per distinct category, taking the abbreviation from that category's
        // first city, and labels a null category "unknown".
        val normalTitleList = result.distinctBy { it.category }.map {
            CityWithOneServerVo.create(
                it.category ?: "unknown",
                false,
                it.abbreviation
            )
        }
        shownCities = normalTitleList
        // This call sets isRecommended on the server objects, and `result` holds those same
        // instances. The filter below therefore sees the flags, which is why it must run after
        // this call.
        val recommendedCities = buildRecommendedList(allServers)
        recommendedCities.distinctBy { it.category }.forEach { city ->
            val plainCity = result.filter { it.category == city.category && !it.isRecommended }
            if (plainCity.isEmpty()) {
                shownCities = shownCities.filter { city.category != it.category }
            }
        }
        // The header rows are appended unsorted, and their final positions among the cities depend
        // entirely on the comparator.
        result.addAll(shownCities)
        result.addAll(recommendedCities)
        result.sortWith(comparator)
        return result
    }

    suspend fun buildRecommendedList(allServers: AllServers2): List<CityWithOneServerVo> {
        // Priority city ids are keyed by the device's MCC.
        val priorityCitiesOfOperator = FirebaseRepository.getInstance().getPriorityCitiesOfOperator()
        // Fallback city ids when no priority list exists for the operator
        val priorityCities = priorityCitiesOfOperator[DeviceInfo.getMcc()].let {
            // These ids apply when the MCC has no entry or an empty list.
            if (it.isNullOrEmpty()) listOf(1, 30, 31, 22) else it
        }
        val recommendedNormal = allServers.normalServers?.filter {
            // cityId is converted to Int before the lookup because the priority list holds Ints.
            priorityCities.contains(it.cityId.toInt())
        } ?: emptyList<CityWithOneServerVo>()

        // This mutates the objects inside allServers, so the recommended flag persists on the
        // input data after this method returns.
        recommendedNormal.forEach { it.isRecommended = true }
        val recommendedPremium = allServers.premiumServers?.filter {
            priorityCities.contains(it.cityId.toInt())
        } ?: emptyList<CityWithOneServerVo>()

        recommendedPremium.forEach { it.isRecommended = true }
        val recommendedList = mutableListOf<CityWithOneServerVo>()
        // Builds one recommended header per distinct nation, with normal servers taking precedence
        // over premium ones.
        recommendedNormal.plus(recommendedPremium).distinctBy {
            it.nation
        }.map {
            it.nation
        }.forEach { nation ->
            var abb = allServers.normalServers?.firstOrNull {
                it.nation == nation
            }?.abbreviation
            // The abbreviation comes from the first normal server of that nation, falling back to
            // the first premium one; it can still end up null.
            if (abb == null) {
                abb = allServers.premiumServers?.firstOrNull {
                    it.nation == nation
                }?.abbreviation
            }
            recommendedList.add(
                CityWithOneServerVo.create(
                    nation ?: "unknown",
                    true,
                    abb
                )
            )
        }
        return recommendedList
    }

    /**
     * Holds the views of a category or recommended header row, with a click listener attached to
     * its background.
     */
    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        private val groupBg: View = itemView.findViewById(R.id.view_group_bg)
        internal val nationIcon: ImageView = itemView.findViewById(R.id.iv_nation_icon)
        internal val subtitle: TextView = itemView.findViewById(R.id.tv_title2)
        internal val title: TextView = itemView.findViewById(R.id.tv_title)
        internal var city: CityWithOneServerVo? = null

        init {
            groupBg.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
        }
    }

    inner class VoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Opens HtmlActivity with the vote page address passed under the HTML URL extra key.
            val intent = Intent(view?.context, HtmlActivity::class.java).apply {
                putExtra(
                    "com.miderex.core.KEY_HTML_URL",
                    "https://survey.example/server-list-vote"
                )
            }
            view?.context?.startActivity(intent)
            // The event is logged after startActivity is called.
            AnalyticsLogger.logBundleEvent("server_list_vote", null)
        }
    }

    inner class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        private val cityName: TextView = itemView.findViewById(R.id.tv_city_name)
        private val crownIcon: ImageView = itemView.findViewById(R.id.iv_premium_crown)
        private val decorationText: TextView = itemView.findViewById(R.id.tv_select_location_decoration)
        private val delayText: TextView = itemView.findViewById(R.id.tv_delay_text)
        private val dotIcon: ImageView = itemView.findViewById(R.id.iv_city_dot)
        @JvmField val freeAdIcon: ImageView = itemView.findViewById(R.id.tv_free_ad)
        private val groupBg: View = itemView.findViewById(R.id.view_group_bg)
        private val premiumBg: View = itemView.findViewById(R.id.view_group_premium_bg)
        @JvmField val leftIcon: ImageView = itemView.findViewById(R.id.iv_left_icon)
        private val tickIcon: ImageView = itemView.findViewById(R.id.iv_select_location_tick)

        /**
         * Set in updatePingState from the bound position. It is null before binding or when the
         * position lies past the cities.
         */
        @JvmField var city: CityWithOneServerVo? = null
        /** The premium icon PremiumTimeSuspendLambda last applied to leftIcon (0 before the first). */
        @JvmField var premiumIcon: Int = 0
        /**
         * Holds the last bound decoration value: 4 shows the idle label, 3 the good label, and any
         * other value the busy label.
         */
        private var decoration: Int = 2
        private var pingState: Int = -1
        private val defaultTint = Color.WHITE

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            viewModel.viewModelScope.launch {
                if (city == null) {
                    return@launch
                }
                AnalyticsLogger.logBundleEvent("user_manual_select_ip", null)
                val currentCity = AdStateStore.getCity()
                // True only when the tap switches between tiers in either direction, for example
                // tapping a premium city while a free one is current. It is false when no city is
                // currently stored.
                val isPremiumSelected = (city?.isPremium == true && currentCity?.isPremium == false) || (city?.isPremium == false && currentCity?.isPremium == true)
                val isPremiumTime = viewModel.getPremiumTime() > 0
                if (isPremiumSelected && !isPremiumTime) {
                    // With decoration 4 the dialog always opens using 0.2, without checking
                    // canShowPremiumDialogue.
                    if (decoration == 4) {
                        val premiumScene = PremiumScene(SceneType.SWITCH_IP, .2)
                        LocationFreeDialog(this@CityListAdapter.fragment, this@CityListAdapter.repository,
                            viewModel, premiumScene, city!!) {
                            onCityClick.invoke(city!!)
                        }.apply {
                            show(this@CityListAdapter.activity.getFragmentManager(), "LocationFreeDialog")
                        }
                        return@launch
                    }
                    // Otherwise the dialog opens only in debug builds or when CountryUtil allows
                    // it, using 0.5 for decoration 3 and 0.3 for anything else. When neither
                    // holds, the code falls through to a direct selection.
                    if (BuildConfig.DEBUG || CountryUtil.canShowPremiumDialogue(viewModel)) {
                        val premiumScene = PremiumScene(SceneType.SWITCH_IP, if (decoration == 3) 0.5 else 0.3)
                        LocationFreeDialog(this@CityListAdapter.fragment, this@CityListAdapter.repository,
                            viewModel, premiumScene, city!!) {
                            onCityClick.invoke(city!!)
                        }.show(this@CityListAdapter.activity.getFragmentManager(), "LocationFreeDialog")
                        return@launch
                    }
                }
                // Reached when the tier doesn't change, when premium time remains, or when no
                // dialog was shown.
                onCityClick.invoke(city!!)
            }
        }

        suspend fun updatePingState(position: Int) {
            city = cities.getOrNull(position)
            // A city with no decoration uses 2 (busy), the value a fresh holder starts with.
            decoration = city?.decoration ?: 2
            val premiumTime = this@CityListAdapter.viewModel.getPremiumTime()
            val decorationColor = when (decoration) {
                4 -> "#4DCE3F"
                3 -> "#FFAE21"
                else -> "#FE5237"
            }
            // Green marks decoration 4, amber marks 3, and red marks everything else, matching the
            // label set below.
            decorationText.backgroundTintList = ColorStateList.valueOf(Color.parseColor(decorationColor))
            decorationText.text = VpnApplication.appContext!!.getString(
                when (decoration) {
                    4 -> R.string.location_idle
                    3 -> R.string.location_good
                    else -> R.string.location_busy
                }
            )
            if (city?.isPremium == true) {
                dotIcon.visibility = View.INVISIBLE
                leftIcon.visibility = View.VISIBLE
                freeAdIcon.visibility = View.VISIBLE
                leftIcon.scaleType = ImageView.ScaleType.FIT_XY
                // Premium time above zero shows the unlocked premium icon; otherwise the free
                // variant is shown.
                leftIcon.setImageResource(
                    if (premiumTime > 0) R.drawable.ic_premium_server else R.drawable.ic_premium_free
                )
                crownIcon.visibility = View.GONE
                premiumBg.visibility = View.GONE
            } else {
                dotIcon.visibility = View.VISIBLE
                leftIcon.visibility = View.INVISIBLE
                freeAdIcon.visibility = View.GONE
            }
            cityName.text = city?.displayCityName
            val selectedCity = AdStateStore.getCity()
            // The comparison uses CityWithOneServerVo's equality against the city stored in
            // AdStateStore.
            if (selectedCity == city) {
                tickIcon.visibility = View.VISIBLE
            } else {
                tickIcon.visibility = View.GONE
            }
            // This finds the last row sharing this city's recommended flag and nation. For plain
            // rows A, B and C of one nation, only C gets the tail background that closes the
            // group.
            val reversedCity = cities.asReversed().firstOrNull {
                city?.isRecommended == it.isRecommended && city?.nation == it.nation
            }
            if (reversedCity == city) {
                groupBg.setBackgroundResource(R.drawable.selector_select_city_tail)
            } else {
                groupBg.setBackgroundResource(R.drawable.selector_select_city_normal)
            }
            // The placeholder is reset on every bind because holders are recycled and may still
            // show an earlier city's ping.
            delayText.setTextColor(Color.parseColor("#1EDF92"))
            delayText.text = "--"
            dotIcon.backgroundTintList = ColorStateList.valueOf(defaultTint)
            // A testPing of 1000 or more becomes 1000 and a value from 20 to 999 is used as is.
            // Anything lower, including the -1 used for no city, falls back to the cached value
            // stored under the display name.
            val delay = AdStateStore.getCachedValue(city?.displayCityName ?: "").let {
                val testPing = city?.testPing ?: -1
                if (testPing >= 1000) 1000
                else if (testPing >= 20) testPing
                else return@let it
            }
            // Below 20 no usable value exists yet, so a ping test is launched. It receives only a
            // weak reference to this holder, so it doesn't keep the holder alive.
            if (delay < 20) {
                city?.let {
                    viewModel.viewModelScope.launch {
                        it.pingTest(WeakReference(this@CityViewHolder))
                    }
                }
            } else {
                showPing(city, delay)
            }
        }

        fun showPing(city: CityWithOneServerVo?, delay: Int) {
            // A late result is dropped if the holder has since been rebound to a different city.
            if (city != this.city) {
                return
            }
            // A delay of zero or less shows "NaN", exactly 1000 shows "1000+ms", and 250 shows
            // "250ms".
            delayText.text = when {
                delay <= 0 -> "NaN"
                delay == 1000 -> "$delay+ms"
                else -> "${delay}ms"
            }
            val resources = VpnApplication.appContext!!.resources
            // Negative delays are bad, 0 to 249 good, 250 to 399 normal and 400 or more bad, so a
            // delay of 300 shows the normal color.
            val colorId = when {
                delay < 0 -> R.color.ping_bad
                delay < 250 -> R.color.ping_good
                delay < 400 -> R.color.ping_normal
                else -> R.color.ping_bad
            }
            delayText.setTextColor(resources.getColor(colorId))
            dotIcon.backgroundTintList = ColorStateList.valueOf(defaultTint)
        }
    }
}
