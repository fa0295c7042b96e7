/*
 * Shows reward records in a vertical list, fed by the RewardedViewModel owned by the host
 * activity. On view creation it attaches an empty adapter and registers a RecordsObserver, which
 * swaps in each list as it arrives.
 */
package app.rewards.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.ViewIds
import app.base.BaseFragment
import lightsail.vpn.free.proxy.unblock.R
import rewarded.RewardedViewModel
import rewarded.ui.RedeemRecordAdapter

class RewardedRecordFragment : BaseFragment() {

    /**
     * activityViewModels returns the instance owned by the host activity, so it outlives this
     * fragment's view and is shared with the activity's other fragments.
     */
    private val viewModel: RewardedViewModel by activityViewModels()
    private lateinit var rootView: View
    /**
     * Public so RecordsObserver can reuse or replace it; null until onViewCreated sets it.
     */
    var recordsAdapter: RedeemRecordAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_rewarded_record, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recordsView: RecyclerView = requireView().findViewById(ViewIds.rv_records)

        recordsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // An empty adapter is attached first, so the observer's first update goes through its
        // replace-and-redraw branch.
        val mEmpty = listOf<RewardedRecordUIEntity>()
        recordsAdapter = RedeemRecordAdapter(mEmpty)
        val recordsView2: RecyclerView = requireView().findViewById(ViewIds.rv_records)
        recordsView2.adapter = recordsAdapter

        // Observed with the view's lifecycle owner, so updates stop when this view is destroyed.
        viewModel.rewardedRecords.observe(viewLifecycleOwner, RecordsObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFragmentStart() {
    }
}
