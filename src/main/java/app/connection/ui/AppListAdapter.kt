/*
 * Backs a launcher-style RecyclerView: an arrow row that drives a bottom sheet, a first row of
 * five app icons, an ad row, a settings row, and then more rows of five apps each. Tapping an icon
 * launches that app, sometimes after a short pause while a premium server is selected, records the
 * launch through the view model and rebinds the row. The ad row renders currentAd through showAd
 * on its first bind and refreshes the Google or Facebook native views in place on later binds of
 * the same ad. The adapter also inflates and measures a header view that is cached by layout
 * resource, and registers a scroll listener when it is constructed. updateAdsHidden tears down
 * on-screen ads and the header container when ads are shown again.
 */
package app.connection.ui

import android.animation.FloatEvaluator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ads.AdInstance
import app.ads.showAd
import app.datasource.AdStateStore
import app.location.store.PremiumTimeTracker
import app.ads.CoroutineUtils
import app.home.HomeViewModel
import app.home.model.AppInfo
import app.proxy.util.AppUtils

import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.formats.AdChoicesView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.miderex.lightsail.filter.activity.ProxyFilterActivity
import com.miderex.lightsail.location.model.CityWithOneServerVo
import com.miderex.lightsail.widget.BottomSheetLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.ceil

import lightsail.vpn.free.proxy.unblock.R

/**
 * getItemCount, bindApps and onClick all read installedApps directly, so rows change only after
 * RecyclerView rebinds them following a notify call.
 */
class AppListAdapter
(var installedApps: MutableList<AppInfo>, val viewModel: HomeViewModel, private val bottomSheet: BottomSheetLayout?, @JvmField val recyclerView: RecyclerView, @JvmField val headerContainer: FrameLayout) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	// A row of five icon and name slots; currentApps holds the five-entry slice from the last
	// bind, with null in any slot past the end of installedApps.
	inner class AppsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

		var currentApps: List<AppInfo?>? = null

		val appNameViews = arrayListOf<TextView>(
			itemView.findViewById(R.id.tv_app1),
			itemView.findViewById(R.id.tv_app2),
			itemView.findViewById(R.id.tv_app3),
			itemView.findViewById(R.id.tv_app4),
			itemView.findViewById(R.id.tv_app5)
		)

		val appIconViews = arrayListOf<ImageView>(
			itemView.findViewById(R.id.iv_app1),
			itemView.findViewById(R.id.iv_app2),
			itemView.findViewById(R.id.iv_app3),
			itemView.findViewById(R.id.iv_app4),
			itemView.findViewById(R.id.iv_app5)
		)

		/**
		 * Adapter position saved at bind time so that a click can ask for this row to be rebound.
		 */
		var rowPosition = -1
		var isFirstRow = false

		init {
			appIconViews.forEach {
				it.setOnClickListener(this)
			}
			val itemHorizontalMargin = itemView.resources.getDimension(R.dimen.home_bottom_item_horizontal_margin)
			// Spreads five icons across the screen width with six equal gaps, capped at the item
			// margin; for example (1080 - 2*48 - 5*144) / 6 = 44 px, reduced to 40 if the margin
			// dimension is 40.
			val horizontalMargin = ((AppUtils.instance.getScreenWidth(itemView.context) - 2 * itemView.context.resources.getDimension(R.dimen.launcher_content_padding_horizontal) - 5 * itemView.context.resources.getDimension(R.dimen.item_5_apps_icon_size)) / 6).coerceAtMost(itemHorizontalMargin).toInt()
			itemView.setPadding(horizontalMargin, itemView.paddingTop, horizontalMargin, itemView.paddingBottom)
		}

		override fun onClick(view: View) {
			// Only the five icon views carry this listener, so the index is always 0 to 4.
			val clickPosition = appIconViews.indexOf(view)
			viewModel.viewModelScope.launch(Dispatchers.Main) {
				val needDelay = checkPremiumDelay()
				// An empty slot gives null, which never equals an element of installedApps, so a
				// tap on an empty slot launches nothing; otherwise only the first equal app is
				// launched.
				val clickedApp = currentApps?.get(clickPosition)
				installedApps.forEach { app ->
					if (app == clickedApp) {
						launchApp(app.packageName!!, needDelay)
						// Rebinds this row after the launch attempt, including when the launch
						// failed.
						notifyItemChanged(rowPosition)
						return@launch
					}
				}
			}
		}

		suspend fun launchApp(packageName: String, needDelay: Boolean) {
			// Pauses 500 ms before launching when checkPremiumDelay reported true.
			if (needDelay) {
				delay(500)
			}
			val packageManager: PackageManager? = itemView.context.packageManager
			// Null when the package has no launchable activity or cannot be resolved, which leads
			// to the "Cannot launch" toast below.
			val launchIntent = packageManager?.getLaunchIntentForPackage(packageName)
			if (launchIntent != null) {
				try {
					itemView.context.startActivity(launchIntent)
					// The usage count is updated only when startActivity returns without throwing.
					viewModel.updateUsingCount(packageName)
				} catch (e: Exception) {
					// Any exception other than these two maps to null and is dropped without a
					// toast.
					val msg = when (e) {
						is ActivityNotFoundException -> {
							"This app has been removed!"
						}

						is SecurityException -> {
							"Please give us the permission to launch this app!"
						}

						else -> {
							null
						}
					}
					if (msg != null) {
						GlobalScope.launch(Dispatchers.Main) {
							Toast.makeText(itemView.context, msg, Toast.LENGTH_SHORT).show()
						}
					}
				}
			} else {
				Toast.makeText(itemView.context, "Cannot launch this app!", Toast.LENGTH_SHORT).show()
			}
		}

		/**
		 * Reports whether a launch is delayed; it is true only when the stored city is premium and
		 * the tracker's value is at most ten minutes.
		 */
		suspend fun checkPremiumDelay(): Boolean {
			val city: CityWithOneServerVo? = AdStateStore.getCity()
			val isPremium = city?.isPremium ?: false
			if (isPremium) {
				// The returned value is compared in milliseconds, so 300000 gives true and 900000
				// gives false.
				val countDownTime = PremiumTimeTracker.updatePremiumServerTime()
				// 10 minutes
				return countDownTime <= 600000L
			}
			// A null city or a non-premium city never causes a delay.
			return false
		}

		fun bindApps(startIndex: Int) {
			// Always builds five entries; with 12 apps and startIndex 10 the slice is [app10,
			// app11, null, null, null].
			val apps = (startIndex..startIndex + 4)
				.map { if (it < installedApps.size) installedApps[it] else null }
			currentApps = apps
			appNameViews.forEachIndexed { index, textView ->
				textView.text = apps[index]?.name
			}
			// Empty slots get placeholder 0 so that no placeholder image appears in them, while
			// real apps show the app placeholder until their icon loads; every icon is clipped
			// with a 22 px corner radius.
			appIconViews.forEachIndexed { index, imageView ->
				CoroutineUtils.getIconRequestManager(imageView)
					.loadDrawable(apps[index])
					.placeholder(if (apps[index] == null) 0 else R.drawable.ic_app_placeholder)
					.transform(RoundedCorners(22))
					.into(imageView)
			}
		}
	}

	// The last header inflated by inflateAndMeasure; it is reused while the same layout resource
	// is requested.
	@JvmField var headerView: View? = null
	private var headerLayoutRes = 0

	// Returns null for resource 0 and the cached view when the resource matches the previous call;
	// otherwise it inflates a new view without attaching it and measures it against recyclerView.
	fun inflateAndMeasure(recyclerView: RecyclerView, @LayoutRes headerRes: Int): View? {
		if (headerRes == 0) return null
		if (headerRes == headerLayoutRes) {
			headerView?.let { return it }
		}
		headerLayoutRes = headerRes
		// 1. 渲染出布局
		val view = LayoutInflater.from(recyclerView.context).inflate(headerRes, recyclerView, false)
		headerView = view
		// 2. 给布局测量
		val specWidth =
			View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
		// An UNSPECIFIED height lets the header take its natural height whatever the list's height
		// is.
		val specHeight = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
		// Padding is subtracted first; for example a 1080 px list with 32 px on each side and a
		// MATCH_PARENT header gives an EXACTLY 1016 px spec.
		val childWidth = ViewGroup.getChildMeasureSpec(
			specWidth, recyclerView.paddingLeft + recyclerView.paddingRight, view.layoutParams.width
		)
		val childHeight = ViewGroup.getChildMeasureSpec(
			specHeight, recyclerView.paddingTop + recyclerView.paddingBottom, view.layoutParams.height
		)
		// 3. 根据测量的宽高去布局
		view.measure(childWidth, childHeight)
		// Gives the detached view real bounds at the origin, since it is never added to
		// recyclerView here.
		view.layout(0, 0, view.measuredWidth, view.measuredHeight)
		headerView = view
		return view
	}

	@JvmField var pendingRequest = 0
	private var spareState = 0
	@JvmField var touchHelper = LauncherHeaderHelper(this)

	init {
		// Runs before the properties declared below this block are initialised, so while the
		// listener is built currentAd is null and placeholderType is 0, not -1.
		recyclerView.addOnScrollListener(StickyHeaderScrollListener(this))
	}

	// The ad to show in the ad row; when it is null, the row shows the placeholder chosen by
	// placeholderType.
	@JvmField var currentAd: AdInstance? = null
	var adsHidden = false
	// Picks the placeholder layout used while currentAd is null; -1 clears the container.
	private var placeholderType = -1

	inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val adContainer = itemView.findViewById<FrameLayout>(R.id.fl_ads)
		var loadedAd: AdInstance? = null

		/**
		 * Resets both this holder's ad and the adapter's currentAd, so the next bind of the ad row
		 * takes the empty-placeholder path.
		 */
		fun destroyAd() {
			placeholderType = -1
			loadedAd?.destroy()
			loadedAd = null
			currentAd = null
			adContainer.removeAllViews()
		}

		init {
			val itemHorizontalMargin = itemView.resources.getDimension(R.dimen.home_bottom_item_horizontal_margin)
			val horizontalMargin = ((AppUtils.instance.getScreenWidth(itemView.context) - 2 * itemView.context.resources.getDimension(R.dimen.launcher_content_padding_horizontal) - 5 * itemView.context.resources.getDimension(R.dimen.item_5_apps_icon_size)) / 6).coerceAtMost(itemHorizontalMargin).toInt()
			itemView.setPadding(horizontalMargin, itemView.paddingTop, horizontalMargin, itemView.paddingBottom)
		}
	}

	// The settings row, whose icon opens ProxyFilterActivity.
	inner class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

		val settingIcon = itemView.findViewById<ImageView>(R.id.iv_launcher_setting)

		init {
			settingIcon.setOnClickListener(this)
		}

		override fun onClick(v: View) {
			itemView.context.startActivity(Intent(itemView.context, ProxyFilterActivity::class.java))
		}
	}

	inner class ArrowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

		val arrowView = itemView.findViewById<ImageView>(R.id.iv_arrow)
		val arrowContainer = itemView.findViewById<View>(R.id.view_arrow)
		val recommendLayout = itemView.findViewById<View>(R.id.cl_launcher_arrow_recommend)
		val recommendText = itemView.findViewById<TextView>(R.id.tv_recommend_text)
		val dividerLine = itemView.findViewById<View>(R.id.view_line)

		val floatEvaluator = FloatEvaluator()
		val hideHeight = itemView.context.resources.getDimension(R.dimen.launcher_top_hide_height)
		val alphaThreshold = 0.6F

		// The names LauncherFragment reads the header views under.
		val ivArrow: ImageView get() = arrowView
		val parent: View get() = recommendLayout
		val tvRecommend: TextView get() = recommendText
		val vLine: View get() = dividerLine
		val revealFraction: Float get() = alphaThreshold

		/**
		 * A selected arrow collapses the sheet; otherwise the sheet is animated to the negative of
		 * its maxOffset. Nothing happens when bottomSheet is null.
		 */
		override fun onClick(v: View) {
			if (v == arrowView) {
				if (arrowView.isSelected) {
					bottomSheet?.collapse()
				} else {
					bottomSheet?.animateTo(-(bottomSheet.maxOffset.toFloat()), -1F)
				}
			}
		}

		init {
			arrowView.setOnClickListener(this)
			// The recommend text and divider start fully transparent.
			recommendText.alpha = 0f
			dividerLine.alpha = 0f
		}
	}

	// Every row after the settings row is an apps row
	override fun getItemViewType(position: Int): Int {
		// Position 0 is the arrow row, 1 is the first apps row (type 1), 2 is the ads row, 3 is
		// the settings row, and 4 onward map to type 1.
		return if (position > 3) 1 else position
	}

	// Arrow, ads and settings rows plus one row per five apps
	override fun getItemCount(): Int {
		// With 12 apps this gives 3 + 3 = 6 positions: arrow, apps 0-4, ads, settings, apps 5-9
		// and apps 10-14. With no apps only positions 0 to 2 exist, so the settings row is absent.
		return 3 + ceil(installedApps.size / 5f).toInt()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Type 1 falls through to else and inflates an apps row.
		return when (viewType) {
			0 -> ArrowViewHolder(
				LayoutInflater.from(parent.context).inflate(R.layout.item_launcher_arrow_recommended, parent, false)
			)
			2 -> AdViewHolder(
				LayoutInflater.from(parent.context).inflate(R.layout.item_launcher_ads, parent, false)
			)
			3 -> SettingViewHolder(
				LayoutInflater.from(parent.context).inflate(R.layout.item_launcher_using_proxy_apps, parent, false)
			)

			else -> AppsViewHolder(
				LayoutInflater.from(parent.context).inflate(R.layout.item_apps, parent, false)
			)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (getItemViewType(position)) {
			2 -> {
				holder as AdViewHolder
				val ad = currentAd
				// Without an ad, any existing child views are cleared before a placeholder layout
				// is inflated into the container.
				if (ad == null) {
					// Placeholder layout chosen by the pending placeholder type
					when (placeholderType) {
						2 -> {
							if (holder.adContainer.childCount > 0) {
								holder.adContainer.removeAllViews()
							}
							LayoutInflater.from(holder.itemView.context).inflate(R.layout.layout_ads_place_holder_video, holder.adContainer, true)
						}

						3 -> {
							if (holder.adContainer.childCount > 0) {
								holder.adContainer.removeAllViews()
							}
							LayoutInflater.from(holder.itemView.context).inflate(R.layout.layout_ads_place_holder, holder.adContainer, true)
						}

						4 -> {
							if (holder.adContainer.childCount > 0) {
								holder.adContainer.removeAllViews()
							}
							LayoutInflater.from(holder.itemView.context).inflate(R.layout.layout_ads_place_holder_all, holder.adContainer, true)
						}

						else -> {
							if (holder.adContainer.childCount > 0) {
								holder.adContainer.removeAllViews()
							}
						}
					}
				} else {
					// Reuse applies only when this holder already rendered the same AdInstance;
					// the first bind of any ad goes to the last branch.
					val shouldReuse = holder.loadedAd == ad
					when {
						// Priority 0 is handled as a Google UnifiedNativeAd whose view was already
						// put into the container by an earlier showAd call.
						shouldReuse && holder.loadedAd?.getPriority() == 0 -> {
							val root: UnifiedNativeAdView? = holder.adContainer.findViewById<View>(R.id.ad_view) as? UnifiedNativeAdView
							// If the expected ad view is no longer in the container, the ad is
							// destroyed and the row is left empty.
							if (root == null) {
								holder.destroyAd()
								return
							}
							val nativeAd = holder.loadedAd!!.getAd() as UnifiedNativeAd
							val adHeadLine = root.findViewById<TextView>(R.id.ad_headline)
							adHeadLine?.text = nativeAd.headline
							val adIcon = root.findViewById<ImageView>(R.id.ad_icon)
							// The icon stays hidden unless the ad supplies a drawable.
							adIcon?.visibility = View.GONE
							val icon = nativeAd.icon
							val drawable = icon?.drawable
							if (drawable != null) {
								adIcon?.setImageDrawable(nativeAd.icon.drawable)
								adIcon?.visibility = View.VISIBLE
							}
							val adAdvertise = root.findViewById<TextView>(R.id.ad_advertiser)
							if (TextUtils.isEmpty(nativeAd.advertiser)) {
								adAdvertise?.visibility = View.GONE
							} else {
								adAdvertise?.visibility = View.GONE
							}

							// 这里不显示评分
							nativeAd.starRating?.toDouble()

							val adBody = root.findViewById<TextView>(R.id.ad_body)
							adBody?.text = nativeAd.body

							val adPrice = root.findViewById<TextView>(R.id.ad_price)
							adPrice?.text = nativeAd.price

							val adStore = root.findViewById<TextView>(R.id.ad_store)
							adStore?.text = nativeAd.store

							val callToAction = root.findViewById<Button>(R.id.ad_call_to_action)
							callToAction?.text = nativeAd.callToAction

							val adChoicesView = root.findViewById<AdChoicesView>(R.id.ad_choices)
							// Assigning nativeAd to the root view registers the refreshed fields
							// with the Google SDK.
							root.nativeAd = nativeAd
							val adCloseIcon = holder.adContainer.findViewById<ImageView>(R.id.iv_ad_close) ?: return
							adCloseIcon.visibility = View.GONE
							return
						}
						// Priority 1 is handled as a Facebook NativeAd and is re-registered
						// against the views already in the container.
						shouldReuse && holder.loadedAd?.getPriority() == 1 -> {
							val adView = holder.adContainer.findViewById<View>(R.id.ad_view) as? NativeAdLayout
							if (adView == null) {
								holder.destroyAd()
								return
							}
							val container = holder.adContainer
							val ad = holder.loadedAd!!.getAd() as com.facebook.ads.NativeAd
							// The previous registration is removed before the options view is
							// rebuilt and the clickable views are registered again.
							ad.unregisterView()
							val adChoicesContainer =
								adView.findViewById<View>(R.id.ad_choices_container) as LinearLayout
							val adOptionsView = AdOptionsView(container.context, ad, adView)
							adChoicesContainer.removeAllViews()
							adChoicesContainer.addView(adOptionsView, 0)

							// Set the Text.
							val nativeAdIcon = adView.findViewById<MediaView>(R.id.ad_icon)
							val nativeAdTitle = adView.findViewById<TextView>(R.id.ad_title)
							val nativeAdSponsoredLabel = adView.findViewById<TextView>(R.id.ad_sponsored)
							val nativeAdMedia = adView.findViewById<MediaView>(R.id.ad_media)
							val nativeAdSocialContext = adView.findViewById<TextView>(R.id.ad_social_context)
							val nativeAdBody = adView.findViewById<TextView>(R.id.ad_body)
							val nativeAdCallToAction = adView.findViewById<Button>(R.id.ad_call_to_action)
							nativeAdTitle?.text = ad.advertiserName
							nativeAdBody?.text = ad.adBodyText
							nativeAdSocialContext?.text = ad.adSocialContext
							nativeAdCallToAction?.visibility =
								if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
							nativeAdCallToAction?.text = ad.adCallToAction
							nativeAdSponsoredLabel?.text = ad.sponsoredTranslation

							// Create a list of clickable views
							val clickableViews = mutableListOf<View>()
							nativeAdCallToAction?.let {
								clickableViews.add(it)
							}
							nativeAdTitle?.let {
								clickableViews.add(it)
							}
							nativeAdBody?.let {
								clickableViews.add(it)
							}
							nativeAdMedia?.let {
								clickableViews.add(it)
							}

							// Register the clickable views for interaction.
							ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)
							val adCloseIcon = holder.adContainer.findViewById<ImageView>(R.id.iv_ad_close) ?: return
							adCloseIcon.visibility = View.GONE
							return
						}
						else -> {
							// Recording the ad before showing it makes the next bind of the same
							// ad take a reuse branch, as long as its priority is 0 or 1.
							holder.loadedAd = ad
							ad.showAd(holder.adContainer, 9, matchWidth = true, animate = true)
							val adCloseIcon = holder.adContainer.findViewById<ImageView>(R.id.iv_ad_close) ?: return
							adCloseIcon.visibility = View.GONE
							return
						}
					}
				}
			}
			0 -> {
				holder as ArrowViewHolder
			}
			3 -> {
				holder as SettingViewHolder
			}
			else -> {
				holder as AppsViewHolder
				holder.rowPosition = position
				// 特殊处理，也用认为数据位置是第一行
				val appsIndex = if (position == 1) 0 else (position - 3) * 5
				holder.isFirstRow = appsIndex == 0
				holder.bindApps(appsIndex)
				holder.appNameViews.forEach {
					// The names in the first row are shown only when there is no bottom sheet or
					// the sheet is expanded; all other rows are fully opaque.
					val alpha = if (position == 1) {
						if (bottomSheet == null || bottomSheet.isExpanded()) {
							1.0f
						} else {
							0f
						}
					} else {
						1.0f
					}
					it.alpha = alpha
				}
			}
		}
	}

	// Only ad rows that are currently attached to recyclerView are touched. Showing ads again
	// (hidden false) destroys their ads and clears headerContainer, while hiding only records the
	// flag.
	fun updateAdsHidden(hidden: Boolean) {
		for (i in 0 until recyclerView.childCount) {
			when (val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))) {
				is AdViewHolder -> if (!hidden) holder.destroyAd()
			}
		}
		if (!hidden) headerContainer.removeAllViews()
		adsHidden = hidden
	}
}
