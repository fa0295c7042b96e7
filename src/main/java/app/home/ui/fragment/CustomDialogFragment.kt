/*
 * Configurable dialog fragment whose header image, title, content lines, optional banner ad and
 * one or two buttons are set through public fields before it is shown. onViewCreated applies these
 * fields to the inflated layout. Views are looked up through findCachedView, which keeps
 * findViewById results by id. onDestroyView clears that cache, so a recreated view never gets
 * references to old views. Each button is a Triple of label, callback and optional drawable
 * resource, and the click listeners read the callbacks back from the buttons list, which onDestroy
 * clears.
 */
package app.home.ui.fragment

import unnamed.ClickDispatcher

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdsRepository
import app.base.BaseDialogFragment
import lightsail.vpn.free.proxy.unblock.R

class CustomDialogFragment : BaseDialogFragment() {

    /**
     * Created lazily by findCachedView and keyed by view id.
     */
    var viewCache: HashMap<Int, View?>? = null
    var headerImage: Drawable? = null
    var title: String? = null
    @JvmField var cancelable: Boolean = false
    var showAds: Boolean = false
    /**
     * 2 applies the margin dimension and the drawable's aspect ratio to the header image, 1
     * applies only the ratio, and any other value leaves the layout unchanged.
     */
    var headerImageMode: Int = 2
    /**
     * 4 puts the title in the header title view and hides the regular title; any other value does
     * the reverse.
     */
    var titleMode: Int = 3
    var contentLines: List<String> = listOf()
    /**
     * At most two entries: index 0 feeds the single or cancel button, and index 1 feeds the yes
     * button. A third entry makes onViewCreated throw.
     */
    var buttons = mutableListOf<Triple<CharSequence, DialogClickListener, Int?>>()
    var closeButtonVisible: Boolean = true

    /**
     * Mapped to a banner slot for showBannerAd: 1 becomes 6, 2 stays 2, 3 becomes 8, and anything
     * else becomes -1.
     */
    var adsPosition: Int = -1
    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callbacks; a listener firing after this finds no entry and only dismisses.
        buttons.clear()
    }

    override fun onStart() {
        super.onStart()
        // Throws if the fragment is not attached. The window gets this dimension as its width and
        // fills the parent in height.
        val width =
            context!!.resources.getDimension(R.dimen.dialog_width)
        dialog?.window?.setLayout(
            width.toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setDimAmount(0.8f)
        // Read here, so cancelable must be set before the dialog starts.
        dialog?.setCancelable(cancelable)

    }

    /**
     * Clears the cache of looked-up views.
     */
    override fun onDialogStart() {
        viewCache?.clear()
    }

    // Looks a view up in the fragment's view once and caches it by id
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result covers both a missing entry and a stored failed lookup, so views that were
        // not found are searched again on every call.
        var cached = viewCache!![id]
        if (cached == null) {
            // Before the view exists, or after it is destroyed, returns null without caching
            // anything.
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            viewCache!![id] = cached
        }
        return cached
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_custom_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.iv_header_image) as ImageView?)
            ?.setImageDrawable(headerImage)
        //set headerImage margin_padding_ratio
        when (headerImageMode) {
            2 -> {
                val imageMargin =
                    context?.resources?.getDimension(R.dimen.dialog_custom_horizontal_margin)
                val imageMarginTop =
                    context?.resources?.getDimension(R.dimen.dialog_custom_horizontal_margin)

                val targetView = findCachedView(R.id.iv_header_image) as ImageView?
                (targetView?.layoutParams as? ConstraintLayout.LayoutParams)
                    ?.apply {
                        // With no context the margins are null, and the elvis keeps the existing
                        // values.
                        leftMargin = imageMargin?.toInt() ?: leftMargin
                        rightMargin = imageMargin?.toInt() ?: rightMargin
                        topMargin = imageMarginTop?.toInt() ?: topMargin
                        // A 600x300 drawable gives the ratio "600:300"; with no header image it
                        // becomes "0:0".
                        dimensionRatio = "${headerImage?.intrinsicWidth ?: 0}:${
                            headerImage?.intrinsicHeight
                                ?: 0
                        }"
                    }
            }

            1 -> {
                val targetView = findCachedView(R.id.iv_header_image) as ImageView?
                (targetView?.layoutParams as? ConstraintLayout.LayoutParams)
                    ?.apply {
                        dimensionRatio = "${headerImage?.intrinsicWidth ?: 0}:${
                            headerImage?.intrinsicHeight
                                ?: 0
                        }"
                    }
            }

            else -> {
            }
        }

        if (titleMode == 4) {
            (findCachedView(R.id.tv_title) as TextView?)?.visibility = View.GONE
            (findCachedView(R.id.tv_header_title) as TextView?)?.apply {
                text = title
                visibility = View.VISIBLE
            }
        } else {
            (findCachedView(R.id.tv_header_title) as TextView?)?.visibility = View.GONE
            (findCachedView(R.id.tv_title) as TextView?)?.apply {
                text = title
                visibility = View.VISIBLE
            }
        }

        (findCachedView(R.id.ll_content) as LinearLayout?)?.apply {

            // Each line becomes its own TextView. It is added first so that the LinearLayout gives
            // it layout params, which the margin code below then edits.
            contentLines.forEachIndexed { index, text ->
                val view = TextView(context)
                (findCachedView(R.id.ll_content) as LinearLayout)
                    .addView(view)
                view.text = text
                view.setTextColor(Color.BLACK)
                view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.dialog_custom_dialog_content_text_size)
                )
                view.gravity = Gravity.LEFT
                // Adds 11.5 px of extra spacing between lines and keeps the current multiplier.
                view.setLineSpacing(
                    11.5f,
                    view.lineSpacingMultiplier
                )
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // The first line sits flush at the top, and each later line is pushed down by
                    // the content margin dimension.
                    topMargin =
                        if (index == 0) {
                            0
                        } else {
                            context.resources
                                .getDimension(R.dimen.dialog_custom_dialog_content_margin_top)
                                .toInt()
                        }
                }
            }
        }
        if (contentLines.isEmpty()) {
            (findCachedView(R.id.ll_content) as LinearLayout?)?.visibility =
                View.GONE
        }
        // The container is hidden again when the repository reports that no banner was shown.
        if (showAds) {
            (findCachedView(R.id.fl_ads) as FrameLayout?)?.visibility =
                View.VISIBLE
            (findCachedView(R.id.fl_ads) as FrameLayout?)?.also { flBanner ->
                if (!AdsRepository.getInstance().showBannerAd(
                        flBanner, when (adsPosition) {
                            1 -> 6
                            2 -> 2
                            3 -> 8
                            else -> -1
                        }
                    )
                ) {
                    flBanner.visibility = View.GONE
                }
            }
        }
        if (buttons.size > 2) throw IllegalArgumentException("buttons must less than 3")
        // Two buttons use the two-button layout; zero or one use the one-button layout, where a
        // missing entry leaves the label null.
        val buttonLayoutId =
            if (buttons.size == 2) R.layout.layout_custom_dialog_two_button else R.layout.layout_custom_dialog_one_button

        (findCachedView(R.id.cl_custom_dialog) as ConstraintLayout?)?.apply {
            // The button layout is attached to the dialog's root, so findCachedView can reach its
            // views.
            LayoutInflater.from(context)
                .inflate(buttonLayoutId, this, true)

            (findCachedView(R.id.tv_one_button) as TextView?)?.apply {
                text = buttons.getOrNull(0)?.first
                setOnClickListener(OneButtonClickListener(
                    this@CustomDialogFragment,
                    buttonLayoutId
                )
                )

                buttons.getOrNull(0)?.third?.let {
                    setCompoundDrawablesWithIntrinsicBounds(
                        this.context.getDrawable(it),
                        null,
                        null,
                        null
                    )
                }
            }

            (findCachedView(R.id.tv_cancel) as TextView?)?.apply {
                // The cancel button takes its label, callback and icon from entry 0, the same as
                // the single button.
                text = buttons.getOrNull(0)?.first
                setOnClickListener(
                    CancelButtonClickListener(
                        this@CustomDialogFragment,
                        buttonLayoutId
                    )
                )

                buttons.getOrNull(0)?.third?.let {
                    setCompoundDrawablesWithIntrinsicBounds(
                        this.context.getDrawable(it),
                        null,
                        null,
                        null
                    )
                }
            }
            (findCachedView(R.id.tv_yes) as TextView?)?.apply {
                text = buttons.getOrNull(1)?.first
                // The click listener goes on the view_yes view rather than the text, and !! throws
                // if that view is absent.
                findCachedView(R.id.view_yes)!!
                    .setOnClickListener(YesButtonClickListener(this@CustomDialogFragment, buttonLayoutId))

                // An icon resource shows the icon; without one the icon view is hidden.
                buttons.getOrNull(1)?.third?.let {
                    (findCachedView(R.id.iv_yes_icon) as ImageView).apply {
                        visibility = View.VISIBLE
                        this.setImageResource(it)
                    }
                } ?: kotlin.run {
                    (findCachedView(R.id.iv_yes_icon) as ImageView).visibility =
                        View.GONE
                }
            }
        }

        (findCachedView(R.id.iv_close) as ImageView).visibility =
            if (closeButtonVisible) View.VISIBLE else View.GONE
        (findCachedView(R.id.iv_close) as ImageView)
            .setOnClickListener(ClickDispatcher(5, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears cached views because they belong to the view being destroyed.
        onDialogStart()
    }
    companion object {
        val TAG = CustomDialogFragment::class.java.simpleName
    }
}
