/*
 * Builds an invitation screen with a gradient background, the invitee count, the remaining ad-free
 * days, the invitation code and up to five share targets. onViewCreated wires click handlers
 * through onClick and ClickPartial. It also observes three LiveData sources from ShareViewModel
 * and its repository, all tied to viewLifecycleOwner so updates stop when the view is destroyed.
 * Each shares update rebuilds the five app slots through setUpItemInState, while uriLiveData only
 * keeps the latest Uri in shareUri. savedState records whether state has been saved since the last
 * onStart.
 */
package app.entercode.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ads.ViewIds
import app.base.BaseFragment
import app.ads.CoroutineUtils
import app.slider.ShareViewModel
import app.vpn.share.AppInfo
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import lightsail.vpn.free.proxy.unblock.R

class InviteFriendsFragment : BaseFragment() {

    /**
     * Created by viewModels with viewModelFactory, so it is scoped to this fragment and survives
     * configuration changes.
     */
    private val viewModel: ShareViewModel by viewModels {
        viewModelFactory
    }

    private lateinit var rootView: View

    /**
     * True from onSaveInstanceState until the next onStart resets it.
     */
    var savedState = false
    var shareUri: Uri? = null
    private var shareListener: ShareClickListener? = null

    override fun onStart() {
        super.onStart()
        savedState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        savedState = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_invite_friends, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(ViewIds.iv_nav)
            .onClick(ClickPartial.nav, this)
        requireView().findViewById<ImageView>(ViewIds.iv_invitation_tips)
            .onClick(ClickPartial.showTips, this)
        requireView().findViewById<TextView>(ViewIds.tv_records)
            .onClick(ClickPartial.switchRecord, this)
        val colors = intArrayOf(
            Color.parseColor("#829AFC"),
            Color.parseColor("#829AFC"),
            Color.parseColor("#5E71E8"),
            Color.parseColor("#5769E4")
        )
        // The four colours are spread evenly from top to bottom. The first two are equal, so the
        // top third stays one shade before darkening.
        val drawable = GradientDrawable()
        drawable.colors = colors
        drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        requireView().findViewById<CoordinatorLayout>(ViewIds.cl_share_fragment_root)
            .background = drawable

        viewModel.shares.observe(
            viewLifecycleOwner,
            Observer {
                setUpItemInState(rootView, it)
            }
        )
        viewModel.repository.uriLiveData.observe(
            viewLifecycleOwner,
            Observer {
                shareUri = it
            }
        )
        // These three views start unselected before any invitation data arrives.
        requireView().findViewById<TextView>(ViewIds.tv_invitation_count)
            .isSelected = false
        requireView().findViewById<TextView>(ViewIds.tv_invitation_no_ads_days)
            .isSelected = false
        requireView().findViewById<TextView>(ViewIds.tv_invitation_code_content)
            .isSelected = false
        viewModel.repository.getInvitationLiveData().observe(
            viewLifecycleOwner,
            Observer {
                requireView().findViewById<TextView>(ViewIds.tv_invitation_count)
                    .text = it.invitees.toString()
                // leftOverAdsFreeDays is treated as seconds. A null value or less than 86400 (one
                // day) shows 1; otherwise whole days are shown, so 200000 / 86400 = 2.
                requireView().findViewById<TextView>(ViewIds.tv_invitation_no_ads_days)
                    .text =
                    if ((it.leftOverAdsFreeDays ?: 0L) < 24 * 60 * 60) 1.toString() else ((it.leftOverAdsFreeDays ?: 0L) / (24 * 60 * 60)).let {
                        if (it < 1) 1.toString() else it.toString()
                    }
                requireView().findViewById<TextView>(ViewIds.tv_invitation_code_content)
                    .text = it.invitationCode
            }
        )
        requireView().findViewById<TextView>(ViewIds.tv_copy_invitation_code)
            .onClick(ClickPartial.copyInviteCode, this)
    }

    /**
     * Fills five fixed slots from the list. Slot i shows the i-th AppInfo's name and icon, and
     * slots past the end of the list, or every slot for a null list, get null text and a null
     * load. A new ShareClickListener, built with the current list, is set on all five icons on
     * each call.
     */
    fun setUpItemInState(itemView: View, it: List<AppInfo>?) {
        val appViews =
            itemView.run {
                listOf(
                    findViewById<TextView>(R.id.tv_app1),
                    findViewById<TextView>(R.id.tv_app2),
                    findViewById<TextView>(R.id.tv_app3),
                    findViewById<TextView>(R.id.tv_app4),
                    findViewById<TextView>(R.id.tv_app5)
                )
            }
        val imageView =
            itemView.run {
                arrayListOf(
                    findViewById<ImageView>(R.id.iv_app1),
                    findViewById<ImageView>(R.id.iv_app2),
                    findViewById<ImageView>(R.id.iv_app3),
                    findViewById<ImageView>(R.id.iv_app4),
                    findViewById<ImageView>(R.id.iv_app5)
                )
            }
        shareListener = ShareClickListener(imageView, context, it, this, viewModel)
        imageView.forEach {
            it.setOnClickListener(shareListener)
        }
        appViews.forEachIndexed { index, textView ->
            textView.text =
                if (index < (it?.size ?: 0)) it!![index].appName
                else null
        }
        // The load call gets the AppInfo itself, or null for an empty slot, and is followed by
        // Glide's RoundedCorners with a 22-pixel radius.
        imageView.forEachIndexed { index, imageView ->
            CoroutineUtils.with(imageView).load(
                if (index < (it?.size ?: 0)) it!![index]
                else null
            ).transform(RoundedCorners(22)).into(imageView)
        }
    }

    /**
     * This only delegates. The observers stop with viewLifecycleOwner, so nothing else needs
     * releasing here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
