/*
 * Builds an AcceptedInvitationFragment whose arguments carry the given text under the key the
 * fragment reads back in onViewCreated.
 */
package app.home.ui.fragment

import android.os.Bundle

class AcceptedInvitationFactory {
    val TAG: String
        get() = AcceptedInvitationFragment.TAG

    fun newInstance(str: String?): AcceptedInvitationFragment {
        val acceptedInvitationFragment = AcceptedInvitationFragment()
        acceptedInvitationFragment.arguments = Bundle().apply { putString("accepted_content", str) }
        return acceptedInvitationFragment
    }
}
