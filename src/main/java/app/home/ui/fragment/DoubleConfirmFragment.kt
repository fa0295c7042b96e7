/*
 * A confirmation dialog of one of three types, chosen by dialogType, which sets its title and
 * content text. Each button records the user's choice in confirmed, sets answered and dismisses
 * the dialog. When the dialog stops, onStop pushes that choice into the activity-scoped
 * HomeViewModel's disconnectRequests queue. The exit-game-lobby type shows no banner and never
 * reports. dialogType has to be set before the view is created, because onViewCreated reads it
 * only once.
 */
package app.home.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.base.BaseDialogFragment
import androidx.fragment.app.activityViewModels
import app.home.repository.HomeViewModel
import app.util.AppUtils
import lightsail.vpn.free.proxy.unblock.R

/**
 * Confirmation dialog. Its answer goes into viewModel.disconnectRequests when it stops after a button press, except for
 * the exit-game-lobby type.
 */
class DoubleConfirmFragment: BaseDialogFragment() {

    companion object {
        const val DIALOG_TYPE_STOP_CONNECTION = 1
        const val DIALOG_TYPE_CHANGE_LOCATION = 2
        const val DIALOG_TYPE_EXIT_GAME_LOBBY = 3

        val TAG = DoubleConfirmFragment::class.java.simpleName

        /**
         * Returns the fragment's viewModelFactory, so the activity-scoped delegate below can build
         * HomeViewModel.
         */
        fun getViewModelFactory(fragment: DoubleConfirmFragment) = fragment.viewModelFactory

    }

    /**
     * Scoped to the activity, so the disconnectRequests queue written in onStop is the same one
     * that other users of the activity's HomeViewModel see.
     */
    private val viewModel: HomeViewModel by activityViewModels({
        getViewModelFactory(this)
    })

    var dialogType = DIALOG_TYPE_STOP_CONNECTION

    /**
     * Stays true unless Cancel is tapped.
     */
    var confirmed = true

    /**
     * Only the button handlers set this, so a stop without a button press, such as the app going
     * to the background, reports nothing.
     */
    private var answered = false

    override fun onStart() {
        super.onStart()
        // The width comes from the context's resources when a context is attached, and from
        // AppUtils.getDimension otherwise.
        val width = context?.resources?.getDimension(R.dimen.dialog_width)
            ?: AppUtils.getDimension(requireContext(), R.dimen.dialog_width)
        dialog?.window?.setLayout(
            width.toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setDimAmount(0.8f)
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through the
        // buttons, which also set answered.
        dialog?.setCancelable(false)
    }

    override fun onStop() {
        super.onStop()
        // The exit-game-lobby type never reports an answer, and nothing is reported before a button is pressed.
        if (dialogType == DIALOG_TYPE_EXIT_GAME_LOBBY || !answered) {
            return
        }

        // One pending entry, if there is any, is removed before the new answer is offered.
        viewModel.disconnectRequests.poll()
        viewModel.disconnectRequests.offer(
            confirmed
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_double_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The exit-game-lobby type sets only the content text, so its title keeps whatever the
        // layout supplies.
        if (dialogType == DIALOG_TYPE_STOP_CONNECTION) {
            requireView().findViewById<TextView>(R.id.tv_double_confirm_title).text =
                getString(R.string.dialog_double_confirm_title_stop_connection)
            requireView().findViewById<TextView>(R.id.tv_double_confirm_content).text =
                getString(R.string.dialog_double_confirm_content_stop_connection)
        } else if (dialogType == DIALOG_TYPE_CHANGE_LOCATION) {
            requireView().findViewById<TextView>(R.id.tv_double_confirm_title).text =
                getString(R.string.dialog_double_confirm_title_change_location)
            requireView().findViewById<TextView>(R.id.tv_double_confirm_content).text =
                getString(R.string.dialog_double_confirm_content_change_location)
        } else if (dialogType == DIALOG_TYPE_EXIT_GAME_LOBBY) {
            requireView().findViewById<TextView>(R.id.tv_double_confirm_content).text =
                getString(R.string.dialog_double_confirm_exit_game_lobby)
        }

        requireView().findViewById<TextView>(R.id.tv_yes).setOnClickListener {
            confirmed = true
            answered = true
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            confirmed = false
            answered = true
            dismiss()
        }

        // The exit-game-lobby type shows no banner ad.
        if (dialogType == DIALOG_TYPE_EXIT_GAME_LOBBY) {
            return
        }

        // The second argument is 6 for the stop-connection type and 2 for the change-location
        // type.
        viewModel.adsRepository.showBannerAd(
            requireView().findViewById<FrameLayout>(R.id.fl_ads),
            if (dialogType == DIALOG_TYPE_STOP_CONNECTION) 6
            else 2
        )
    }
}
