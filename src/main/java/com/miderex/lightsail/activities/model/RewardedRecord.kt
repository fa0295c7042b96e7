/*
 * Gson-mapped reply carrying an error code and a possibly null list of reward records. Each record
 * keeps the raw server fields and turns them into display text through a Context. Any missing or
 * unknown value falls back to the localized no-data string. NO_DATA is a ready-made record that
 * shows that fallback in every field.
 */
package com.miderex.lightsail.activities.model

import android.content.Context

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.miderex.lightsail.datasource.net.Wrapper

import lightsail.vpn.free.proxy.unblock.R

@Keep
data class RewardedRecord(
	@SerializedName("e") override var errno: Int,
	@SerializedName("rws") var records: List<Record>?
) : Wrapper {

	val isSuccess: Boolean get() = errno == 0

	@Keep
	data class Record(
		@SerializedName("t") var recordTime: String?,
		@SerializedName("eff") var awardStartTime: String?,
		@SerializedName("epi") var awardEndTime: String?,
		@SerializedName("rt") var rewardType: Int?,
		@SerializedName("rw") var rewardValue: Int?,
		@SerializedName("ds") var rewardDesc: String?
	) {

		/**
		 * Keeps only the text before the first space of recordTime; if there is no space, the
		 * whole string is returned.
		 */
		fun getRewardTime(context: Context) = (recordTime?.substringBefore(" ") ?: context.getString(R.string.invitation_no_data))

		/**
		 * Type 100 gives a fixed English label and 200 a localized one; any other type, including
		 * null, gives the no-data string.
		 */
		fun getRewardReason(context: Context) = when (rewardType) {
			100 -> "Invitation Accepted"
			200 -> context.getString(R.string.rewarded_invite_friends)
			else -> context.getString(R.string.invitation_no_data)
		}

		fun getRewardContent(context: Context) = when (rewardType) {
			100 -> "${rewardValue} days without ads"
			200 -> "${rewardValue} days without ads"
			else -> context.getString(R.string.invitation_no_data)
		}

		companion object {
			/**
			 * Every field is null, so each of the three getters returns the no-data string for it.
			 */
			val NO_DATA = Record(null, null, null, null, null, null)
		}
	}

}
