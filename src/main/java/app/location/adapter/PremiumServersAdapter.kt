/*
 * Builds the rows of a premium server picker list. Position 0 is a header row for the rewarded-ad
 * offer, and the category title rows and server rows from AllServers follow it, sorted together by
 * CityComparator. buildCityList fills categoryHeaders and cities, and getItemViewType and
 * onBindViewHolder read them with a one-row offset for the header. Tapping a server row checks
 * PremiumTimeTracker and then either selects the server through the click callback, shows a
 * premium dialog, or offers a video ad and waits on the view model's refreshTrigger before
 * offering RewardedOkFragment. The adapter-wide watchJob holds that wait, so the next tap on any
 * row cancels it.
 */
package app.location.adapter

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdHandle
import app.ads.AdsRepository
import app.home.ui.fragment.ConfirmDialogFactory
import app.home.ui.fragment.DialogClickListener
import com.bumptech.glide.Glide
import app.location.LocationViewModel
import app.location.select.RewardedOkFragment
import app.location.select.WatchVideoAdsFragment
import app.location.store.CityAndServersType
import app.location.store.PremiumTimeTracker
import app.proxy.util.AppUtils
import com.miderex.lightsail.datasource.MyGsonFactory
import app.vpn.service.VpnApplication
import com.miderex.lightsail.location.model.AllServers
import com.miderex.lightsail.location.model.CityAndServersVo
import com.miderex.lightsail.location.ui.activity.LocationActivity
import com.miderex.lightsail.widget.CountDownBar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import unnamed.ActionRunner
import unnamed.CityComparator
import unnamed.ClickDispatcher

/**
 * click receives the chosen CityAndServersVo. When fragmentManager is null, no dialog or fragment
 * is shown and only the direct selection path can act.
 */
class PremiumServersAdapter(
  private var allServers: AllServers?,
  val activity: Activity,
  private val fragmentManager: FragmentManager?,
  parent: RecyclerView,
  val adCallback: AdHandle?,
  private val viewModel: LocationViewModel,
  private val lifecycleOwner: LifecycleOwner,
  private val click: (vo: CityAndServersVo?) -> Unit,
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Sorted list shown from adapter position 1 onward. It mixes title entries (isTitle) with server
   * entries, so position p is backed by cities[p - 1].
   */
  var cities: List<CityAndServersVo> = ArrayList()
  /**
   * Read once in init from the UserSelectServer preference as JSON, and null when the key is
   * absent. Rows compare against it with ==, so a tick depends on how CityAndServersVo defines
   * equality.
   */
  val selectedCity: CityAndServersVo?
  private var categoryHeaders: List<CityAndServersVo> = ArrayList()


  /**
   * Kotlin runs property initializers and init blocks top to bottom. This comparator must stay
   * above init, which calls buildCityList and sorts with it.
   */
  private val cityComparator = CityComparator<CityAndServersVo>(0, this)

  init {
    val gsonCity =
      VpnApplication.pref.getString("UserSelectServer", null)
    selectedCity = if (gsonCity != null) {
      MyGsonFactory.secondaryGson.fromJson<CityAndServersVo>(
        gsonCity,
        CityAndServersType().type
      )
    } else {
      null
    }
    categoryHeaders = emptyList()
    cities = buildCityList(allServers)
  }

  /**
   * Shared by all city rows, it holds the coroutine waiting for refreshTrigger after an ad offer.
   * Each tap cancels it before doing anything else.
   */
  private var watchJob: Job? = null


  /**
   * Copies premiumServers (empty when data or its list is null), adds one title entry per distinct
   * category and sorts the mix. categoryHeaders is replaced before sorting because the comparator
   * reads the titles through getTitles. Example: categories US, US, JP give headers US and JP and
   * a five-entry list.
   */
  fun buildCityList(data: AllServers?): List<CityAndServersVo> {
    val result: MutableList<CityAndServersVo> =
      data?.premiumServers?.toMutableList() ?: arrayListOf()
    val seenCategories = hashSetOf<String?>()
    // HashSet.add returns true only the first time a value is seen, so this keeps the first server
    // of each category. A null category counts once and becomes an unknown title.
    val uniqueCategories = result.filter { seenCategories.add(it.category) }
    categoryHeaders = uniqueCategories.map {
      CityAndServersVo.createWithCategory(it.category ?: "unknown")
    }
    result.addAll(categoryHeaders)
    result.sortWith(cityComparator)
    return result
  }

  /** Replaces the list with a new one; the caller then redraws the whole list. */
  fun updateServersList(data: AllServers) {
    allServers = data
    cities = buildCityList(data)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layout = when (viewType) {
      TYPE_ADS -> {
        R.layout.item_primium_server_header
      }

      TYPE_TITLE -> {
        R.layout.item_select_city_title
      }

      else -> {
        R.layout.item_select_city
      }
    }
    val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
    return when (viewType) {
      TYPE_ADS -> {
        AdsViewHolder(view)
      }

      TYPE_TITLE -> {
        TitleViewHolder(view)
      }

      else -> {
        SelectCityViewHolder(view)
      }

    }
  }

  override fun getItemCount(): Int {
    // Example: three servers in two categories give five entries and six rows.
    return cities.size + 1 /*广告占位*/
  }

  override fun getItemViewType(position: Int): Int {
    if (position == 0) {
      return TYPE_ADS
    }
    // getOrNull keeps an out-of-range position from throwing. A missing entry falls through to
    // TYPE_CITY.
    val city = cities.getOrNull(position - 1)
    return if (city != null && city.isTitle) {
      TYPE_TITLE
    } else {
      TYPE_CITY
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      TYPE_ADS -> {
        // The header reflects banner readiness only at bind time and changes only when this row is
        // bound again.
        val ready = AdsRepository.instance.isBannerReady()
        (holder as AdsViewHolder).updateAdsState(ready)
      }

      TYPE_TITLE -> {
        (holder as TitleViewHolder).titleView.text = cities.getOrNull(position - 1)?.category
      }

      else -> {
        (holder as SelectCityViewHolder).city = cities.getOrNull(position - 1)
        val flag = holder.city?.getFlag()
        // getValueOrDefault is called only with a non-null flag. Otherwise Glide is given a null
        // model.
        val link = if (holder.city != null && flag != null) {
          AppUtils.getValueOrDefault(flag)
        } else {
          null
        }
        Glide.with(holder.icon).load(link)
          .override(holder.icon.width, holder.icon.height).into(holder.icon)
        holder.updateIcon()
        holder.titleView.text = holder.city?.cityName
        // Only the row equal to the stored selection shows the tick. Every other row sets GONE,
        // which also clears a tick left on a recycled holder.
        if (selectedCity == holder.city) {
          holder.tickView.visibility = View.VISIBLE
        } else {
          holder.tickView.visibility = View.GONE
        }
      }
    }
  }

  inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.tv_title)
  }

  inner class AdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val remainTimeView: TextView = itemView.findViewById(R.id.tv_time_remain_content)
    val progressBar: CountDownBar = itemView.findViewById(R.id.cdb_progress)
    val watchIcon: ImageView = itemView.findViewById(R.id.iv_watch_video)
    val tryText: TextView = itemView.findViewById(R.id.tv_try)
    val tryBackground: ImageView = itemView.findViewById(R.id.iv_try_background)
    var selected = false
    /** The adapter of this header row; its try button shows an interstitial through adCallback. */
    val adapter: PremiumServersAdapter get() = this@PremiumServersAdapter

    /**
     * The argument is the banner readiness. The field of the same name remembers the last state,
     * so the tint and fade animations run only on a change from not ready to ready. A repeated
     * ready bind just sets the ready text and the white icon filter.
     */
    fun updateAdsState(selected: Boolean) {
      if (selected) {
        if (!this.selected) {
           ValueAnimator.ofArgb(Color.parseColor("#FF5783A5"),Color.parseColor("#FFFFAE21")).apply {
             addUpdateListener {
               tryBackground.background?.setTint(it.animatedValue as Int)
             }
             this.duration = 200
             start()
             addListener(object : Animator.AnimatorListener {
               override fun onAnimationStart(animator: Animator) {
               }

               override fun onAnimationEnd(animator: Animator) {
                 tryBackground.isSelected=!selected
               }

               override fun onAnimationCancel(animator: Animator) {
               }

               override fun onAnimationRepeat(animator: Animator) {
               }
             })
           }


          val evaluator = ArgbEvaluator()
          val startColor = Color.parseColor("#FF5783A5")
          val endColor = Color.parseColor("#FFFFAE21")
          ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
              val fraction = it.animatedFraction
              tryBackground.background?.setTint(evaluator.evaluate(fraction, startColor, endColor) as Int)
              // fade label and icon out, then back in with the ready text
              if (fraction <= 0.5f) {
                // Example: at fraction 0.25 the alpha is 0.5 while fading out, and at 0.75 the
                // ready text is back at alpha 0.5.
                tryText.alpha = (0.5f - fraction) / 0.5f
                watchIcon.alpha = tryText.alpha
              } else {
                tryText.text = itemView.context.getString(R.string.select_location_ads_ok)
                tryText.alpha = (fraction - 0.5f) / 0.5f
                watchIcon.setColorFilter(Color.parseColor("#ffffff"))
                watchIcon.alpha = tryText.alpha
              }
            }
            this.duration = 400
            start()
            addListener(object : Animator.AnimatorListener {
              override fun onAnimationStart(animator: Animator) {
              }

              override fun onAnimationEnd(animator: Animator) {
                tryBackground.isSelected = !selected
              }

              override fun onAnimationCancel(animator: Animator) {
              }

              override fun onAnimationRepeat(animator: Animator) {
              }
            })
          }
        } else {
          tryText.text = itemView.context.getString(R.string.select_location_ads_ok)
          watchIcon.setColorFilter(Color.parseColor("#ffffff"))
        }


        // The final ready state is applied right after any animation starts: white text, end tint
        // and a click handler on the try button.
        this.selected = selected
        tryBackground.isSelected = !selected
        tryText.setTextColor(Color.parseColor("#ffffff"))
        tryBackground.background?.setTint(Color.parseColor("#FFFFAE21"))
        tryBackground.setOnClickListener(ClickDispatcher(15, this))
      } else {
        // Not ready: the row shows the preparing text and muted colors, and the listener is
        // removed, so taps on the button do nothing until a ready bind.
        this.selected = selected
        tryText.setTextColor(Color.parseColor("#A5B7C7"))
        tryText.text = itemView.context.getString(R.string.select_location_preparing_ads)
        tryBackground.background?.setTint(Color.parseColor("#5783A5"))
        tryBackground.isSelected=!selected
        watchIcon.setColorFilter(Color.parseColor("#A5B7C7"))
        tryBackground.setOnClickListener(null)
      }
    }

  }

  inner class SelectCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    val icon: ImageView = itemView.findViewById(R.id.iv_city_icon)
    val viewBg: ImageView = itemView.findViewById(R.id.view_bg)
    val titleView: TextView = itemView.findViewById(R.id.tv_city_name)
    var city: CityAndServersVo? = null
    val tickView: ImageView = itemView.findViewById(R.id.iv_select_location_tick)
    val decorationView: ImageView = itemView.findViewById(R.id.iv_select_location_decoration)
    private var iconRes = -1

    init {
      itemView.setOnClickListener(this)
    }

    /**
     * The outcome depends on the value updatePremiumServerTime returns, compared as milliseconds.
     * Above ten minutes (600000) the server is chosen at once, above 2 a premium dialog asks
     * first, and otherwise a video ad is offered.
     */
    override fun onClick(v: View) {
      watchJob?.cancel()
      watchJob = null
      AdsRepository.instance.isBannerReady()
      if (PremiumTimeTracker.updatePremiumServerTime() > TimeUnit.MINUTES.toMillis(10)) {
        click(city)
      } else {
        if (PremiumTimeTracker.updatePremiumServerTime() > 2) {
          val manager =fragmentManager
          // DialogFragment.show throws IllegalStateException once state has been saved, so in that
          // case the dialog is skipped.
          if (manager != null && !manager.isStateSaved) {
            ConfirmDialogFactory().createPremiumDialog(false, object : DialogClickListener
              {
              override fun onClick() {
                click(city)
              }
            }, object : DialogClickListener
              {
              override fun onClick() {
                // The second button only switches a LocationActivity to page 1. In any other
                // activity it does nothing.
                if (activity is LocationActivity) {
                  activity.setCurrentPage(1)
                }
              }

            }).show(
              manager, "PremiumServerDialog"
            )
          }
        } else {
          if (adCallback != null) {
            val manager = fragmentManager
            if (manager != null && !manager.isStateSaved) {
              // The ad fragment appears only when adCallback is set, but the wait below starts
              // either way.
              val fragment = WatchVideoAdsFragment.factory.create(null)
              fragment.adController = adCallback
              fragment.show(manager, "WatchVideoAdsFragment")
            }
          }
          // Main.immediate runs the block at once on the main thread up to its first suspension.
          // The first receive waits for a trigger, and false ends the job without showing
          // anything.
          watchJob = GlobalScope.launch(Dispatchers.Main.immediate) {

            if (!viewModel.refreshTrigger.receive()) {
              return@launch
            }
            // loading is set to true before the observer is added, so LiveData hands that latest
            // value to the observer once lifecycleOwner is started. That shows RewardedOkFragment,
            // whose callback selects the tapped city.
            viewModel.loading.value = true
            val observer = object : Observer<Any> {
              override fun onChanged(value: Any) {
                if (value as Boolean) {
                  val manager = fragmentManager
                  if (manager != null && !manager.isStateSaved) {
                    val fragment = RewardedOkFragment.factory.create(null)
                    fragment.callback = { click(city) }
                    fragment.show(manager, "RewardedOkFragment")
                  }
                }
              }
            }
            // The observer lives only until the next trigger arrives or the wait is cancelled. It
            // is then removed so it does not pile up across taps.
            viewModel.loading.observe(lifecycleOwner, observer)
            try {
              viewModel.refreshTrigger.receive()
            } finally {
              viewModel.loading.removeObserver(observer)
            }
          }
        }
      }

    }

    /**
     * Picks the crown when the tracker value is above zero and the video icon otherwise. iconRes
     * caches the last choice, so Glide reloads only on a change, and its start value of -1 makes
     * the first call always load.
     */
    fun updateIcon() {
      val newRes =
        if (PremiumTimeTracker.updatePremiumServerTime() > 0) R.drawable.ic_crown else R.drawable.ic_hg_video
      if (newRes == iconRes) {
        return
      }
      iconRes = newRes
      Glide.with(decorationView).load(iconRes).into(decorationView)
    }
  }

  companion object {
    /** The category title rows; CityComparator orders categories by their position here. */
    @JvmStatic
    fun getTitles(adapter: PremiumServersAdapter): List<CityAndServersVo> = adapter.categoryHeaders

    /**
     * View types: position 0 is always TYPE_ADS, and the rest follow the isTitle flag of their
     * entry.
     */
    const val TYPE_ADS = 0
    const val TYPE_TITLE = 1
    const val TYPE_CITY = 2
  }

}
