package com.miderex.lightsail.activities.model

import android.content.Context

import androidx.annotation.Keep

import c0.d.e.l0.b

import com.miderex.lightsail.datasource.net.Wrapper

import lightsail.vpn.free.proxy.unblock.R

@Keep
data class RewardedRecord(
	@b("e") override var errno: Int,
	@b("rws") var records: List<Record>?
) : Wrapper {

	/**
	 * Only an errno of 0 counts as success; any other value is a failure.
	 */
	val isSuccess: Boolean get() = errno == 0

	@Keep
	data class Record(
		@b("t") var recordTime: String?,
		@b("eff") var awardStartTime: String?,
		@b("epi") var awardEndTime: String?,
		@b("rt") var rewardType: Int?,
		@b("rw") var rewardValue: Int?,
		@b("ds") var rewardDesc: String?
	) {

		/**
		 * Keeps the text before the first space, so "x y" gives "x"; with no space the whole
		 * string is returned, and null shows the no-data text.
		 */
		fun getRewardTime(context: Context) = (recordTime?.substringBefore(" ") ?: context.getString(R.string.invitation_no_data))

		fun getRewardReason(context: Context) = when (rewardType) {
			100 -> "Invitation Accepted"
			200 -> context.getString(R.string.rewarded_invite_friends)
			else -> context.getString(R.string.invitation_no_data)
		}

		/**
		 * Types 100 and 200 give the same text; any other type, including null, shows the no-data
		 * text.
		 */
		fun getRewardContent(context: Context) = when (rewardType) {
			100 -> "${rewardValue} days without ads"
			200 -> "${rewardValue} days without ads"
			else -> context.getString(R.string.invitation_no_data)
		}

		companion object {
			/**
			 * Every field is null, so each getter on this record returns the no-data text.
			 */
			val NO_DATA = Record(null, null, null, null, null, null)
		}
	}

}
