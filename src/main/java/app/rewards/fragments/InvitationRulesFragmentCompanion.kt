/*
 * Creates a new InvitationRulesFragment with no arguments.
 */
package app.rewards.fragments

class InvitationRulesFragmentCompanion {
    fun newInstance(): InvitationRulesFragment {
        return InvitationRulesFragment()
    }
}
