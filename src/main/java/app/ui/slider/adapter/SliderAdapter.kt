/*
 * Builds a side-menu list in a RecyclerView. Row 0 is a header, and each later row shows one entry
 * of sliders with the icon at the same index in iconIds. getItemViewType splits rows into header
 * (0) and item (1), and onCreateViewHolder and onBindViewHolder branch on that type to inflate and
 * fill the matching holder. Taps on an item are dispatched by comparing its bound title with
 * localized menu strings. A tap opens a screen, shows a rating dialog or opens an external page.
 * PremiumTimeTracker.isActive is read while binding to show the enter-code badge, and it is
 * cleared when that row is tapped.
 */
package app.ui.slider.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.entercode.ui.RatingFragment
import app.location.store.PremiumTimeTracker
import app.invite.FacebookRepository
import com.miderex.lightsail.slider.ui.activity.AboutUsActivity
import com.miderex.lightsail.slider.ui.activity.EnterCodeActivity
import com.miderex.lightsail.slider.ui.activity.FAQActivity
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity
import com.miderex.lightsail.slider.ui.activity.SettingsActivity
import com.miderex.lightsail.slider.ui.activity.ShareActivity
import lightsail.vpn.free.proxy.unblock.R

class SliderAdapter(
    private val sliders: List<String>,
    parent: RecyclerView,
    childFragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Icons are matched to titles by position, so the nth entry of sliders is drawn with the nth
     * drawable here; reordering one list without the other pairs titles with the wrong icons.
     */
    private val iconIds = listOf(
        R.drawable.ic_slider_setting, R.drawable.ic_slider_share, R.drawable.ic_enter_code,
        R.drawable.ic_slider_faq, R.drawable.ic_slider_feedback, R.drawable.ic_slider_rate_us,
        R.drawable.ic_slider_about_us
    )

    /**
     * The extra row is the header, so three titles give four rows.
     */
    override fun getItemCount() = sliders.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = if (viewType != 0) {
            R.layout.item_slider
        } else {
            R.layout.item_slider_header
        }
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return if (viewType != 0) {
            SliderViewHolder(itemView)
        } else {
            HeaderViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Item rows are offset by one because row 0 is the header; for example position 2 shows
        // sliders[1] with iconIds[1].
        if (getItemViewType(position) != 0) {
            (holder as SliderViewHolder).run {
                // The title is stored on the holder because onClick later matches it against the
                // menu strings to decide what to open.
                title = sliders[position - 1]
                titleView?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(
                        iconIds[position - 1]
                    ), null, null, null
                )
                titleView?.text = this.title
                // The badge shows only on the row whose title equals the enter-code string and
                // only while the tracker is active; every other row sets GONE, so a recycled
                // holder does not keep an old badge.
                badgeView?.visibility =
                    if (PremiumTimeTracker.isActive && this.title == badgeView?.context?.getString(
                            R.string.slider_enter_code
                        )
                    ) View.VISIBLE else View.GONE
            }

        } else {
            val headerViewHolder = (holder as HeaderViewHolder)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    inner class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * Set on each bind; while it is still null no branch of onClick matches.
         */
        var title: String? = null

        val titleView: TextView? = itemView.findViewById(R.id.tv_menu_item)
        val badgeView: View? = itemView.findViewById(R.id.view_badge)


        init {
            // Only the title view receives clicks, not the whole row.
            titleView?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val title = title
            val context = v?.context
            // Branches are tried in order and the first title match wins; a title matching none of
            // them does nothing.
            when {
                title == context?.getString(R.string.slider_setting) -> context?.apply {
                    startActivity(
                        Intent(
                            this,
                            SettingsActivity::class.java
                        )
                    )
                }
                title == context?.getString(R.string.slider_share) -> context?.apply {
                    startActivity(
                        Intent(
                            this,
                            ShareActivity::class.java
                        )
                    )
                }
                title == context?.getString(R.string.slider_enter_code) -> {
                    context?.apply {
                        startActivity(
                            Intent(
                                this,
                                EnterCodeActivity::class.java
                            )
                        )
                    }
                    // Hides the badge at once and clears the tracker, so later binds, which check
                    // isActive, keep it hidden.
                    badgeView?.visibility = View.INVISIBLE
                    PremiumTimeTracker.setActive(false)
                }
                title == context?.getString(R.string.slider_faq) -> context?.apply {
                    startActivity(
                        Intent(
                            this,
                            FAQActivity::class.java
                        )
                    )
                }
                title == context?.getString(R.string.slider_feedback) -> context?.apply {
                    startActivity(
                        Intent(
                            this,
                            FeedbackActivity::class.java
                        )
                    )
                }
                title == context?.getString(R.string.slider_rate_us) -> {
                    // The cast throws unless the row's context is a FragmentActivity, whose
                    // fragment manager hosts the dialog.
                    RatingFragment().show((itemView.context as FragmentActivity).supportFragmentManager, RatingFragment.TAG)
                }
                title == context?.getString(R.string.slider_facebook_follow_us) -> {
                    // Opens the external page for the fixed id through the repository's shared
                    // instance, using the row's context.
                    FacebookRepository.`openPage$default`(FacebookRepository.getInstance(),
                        itemView.context!!, 111684736863889L, 0)
                }
                title == context?.getString(R.string.slider_about_us) -> context?.apply {
                    startActivity(
                        Intent(
                            this,
                            AboutUsActivity::class.java
                        )
                    )
                }
            }

        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        override fun onClick(v: View?) {

        }


    }
}
