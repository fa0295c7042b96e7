/*
 * Shows the launcher's app list inside the nearest BottomSheetLayout ancestor and changes its look
 * as the sheet is dragged. The list itself comes from serversLiveData through an AppListObserver,
 * which creates the adapter field on the first list and reads viewModel and bottomSheet from this
 * fragment. updateSlideProgress turns a progress value into the header arrow state, fading and
 * sliding offsets, and side-bar visibility. The observer is added with observeForever, which is
 * not tied to the lifecycle, so onStop has to remove it.
 */
package app.home.ui.fragment

import android.animation.FloatEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.home.HomeViewModel
import app.home.model.AppInfo
import app.connection.ui.AppListAdapter
import app.connection.ui.AppListAdapter.ArrowViewHolder
import com.miderex.lightsail.widget.BottomSheetLayout
import com.miderex.lightsail.widget.SideBar
import lightsail.vpn.free.proxy.unblock.R

/**
 * 启动页面 利用bottomSheet
 */
class LauncherFragment : BaseFragment(), BottomSheetLayout.OnSheetScrollListener {

    /**
     * For example, at progress 0.75 the side bar is visible with alpha (0.75 - 0.5) / 0.5 = 0.5.
     */
    companion object {
        //滑动超过这一比例，Sidebar等UI会出现
        const val THRESHOLD = 0.5f
    }

    val viewModel: HomeViewModel by activityViewModels({ viewModelFactory })

    /**
     * It keeps a reference to this fragment and writes its adapter field.
     */
    private val appListObserver = AppListObserver<List<AppInfo>>(this)

    private val evaluator = FloatEvaluator()

    private lateinit var root: View

    private var contentPaddingHorizontal: Float = 0f

    private var topHideHeight: Float = 0f

    var bottomSheet: BottomSheetLayout? = null

    /**
     * It stays null until AppListObserver receives the first list, so updateSlideProgress skips
     * the header work until then.
     */
    var adapter: AppListAdapter? = null

    /** Whether the bottom sheet is open; SheetExpandListener keeps it. */
    @JvmField
    var isExpanded = false


    override fun onStart() {
        super.onStart()
        viewModel.serversLiveData.observeForever(appListObserver)
    }

    override fun onStop() {
        super.onStop()
        // Without this removal the forever observer would keep running after the fragment stops.
        viewModel.serversLiveData.removeObserver(appListObserver)
    }

    fun scrollAppsToTop() {
        requireView().findViewById<RecyclerView>(R.id.rv_apps).scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_launcher, container, false)
        root = view
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv_apps).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Walks up the view ancestors and keeps the first BottomSheetLayout; bottomSheet stays
        // null if there is none.
        var parent: ViewParent? = root.parent
        while (parent != null) {
            if (parent is BottomSheetLayout) {
                bottomSheet = parent
                break
            }
            parent = parent.parent
        }
        viewModel.serversLiveData.observeForever(appListObserver)
        contentPaddingHorizontal =
            requireContext().resources.getDimension(R.dimen.launcher_content_padding_horizontal)
        topHideHeight = requireContext().resources.getDimension(R.dimen.launcher_top_hide_height)
        // Sets the views to the fully collapsed state, with progress 0, before any drag happens.
        updateSlideProgress(0f)
    }

    /**
     * Progress runs from 0 to 1, and at 1 the header arrow is selected.
     */
    override fun updateSlideProgress(progress: Float) {
        // the sheet's outline follows the drag, as it clips what it draws
        activity?.findViewById<BottomSheetLayout>(R.id.bsl_home_bottom_sheet)?.setProgress(progress)
        if (adapter != null) {
            val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_apps)
            // The header is animated only when at least two rows are laid out and the first
            // child's holder is an ArrowViewHolder.
            if (recyclerView != null && recyclerView.childCount >= 2) {
                val header = recyclerView.getChildViewHolder(recyclerView.getChildAt(0))
                if (header is ArrowViewHolder) {
                    header.ivArrow.isSelected = progress == 1f
                    // At progress 0.5 the header sits down by half its hideHeight, and at 1 it is
                    // not offset.
                    header.parent.translationY = (1 - progress) * header.hideHeight
                    if (progress < header.revealFraction) {
                        header.tvRecommend.alpha = 0f
                        header.vLine.alpha = 0f
                    } else {
                        // The recommend text and line fade in only after revealFraction: with
                        // revealFraction 0.6 and progress 0.8, the alpha is 0.2 / 0.4 = 0.5.
                        val revealProgress =
                            (progress - header.revealFraction) / (1f - header.revealFraction)
                        header.tvRecommend.alpha = revealProgress
                        header.vLine.alpha = revealProgress
                    }
                }
            }
        }
        //修改view的动画
        val bgAlpha = evaluator.evaluate(progress, 0.2f, 0.95f)
        view?.findViewById<View>(R.id.view_bg)?.alpha = bgAlpha
        view?.findViewById<View>(R.id.view_bg)?.translationY = (1- progress) * topHideHeight
        // The list shifts left by up to half the horizontal content padding when the sheet is
        // fully open.
        view?.findViewById<RecyclerView>(R.id.rv_apps)?.translationX =
            -contentPaddingHorizontal/2 * progress
        // Below THRESHOLD this value is negative, but it is unused there because the side bar is
        // hidden.
        val sideBarAlpha = (progress - THRESHOLD) / (1 - THRESHOLD)
        if (progress < THRESHOLD) {
            view?.findViewById<SideBar>(R.id.sb_letter)?.visibility = View.GONE
        } else {
            view?.findViewById<SideBar>(R.id.sb_letter)?.visibility = View.VISIBLE
            view?.findViewById<SideBar>(R.id.sb_letter)?.alpha = sideBarAlpha
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
