/*
 * Creates a new RewardedRecordFragment with no arguments.
 */
package app.rewards.fragments

class RewardedRecordFragmentCompanion {
    fun newInstance(): RewardedRecordFragment = RewardedRecordFragment()
}
