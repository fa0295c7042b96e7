/*
 * Gson-mapped reply to a reward request: an error code, a type string, and a rewarded amount that
 * defaults to zero.
 */
package com.miderex.lightsail.activities.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.miderex.lightsail.datasource.net.Wrapper

@Keep
data class RewardedResult(
	@SerializedName("e") override var errno: Int,
	@SerializedName("t") var type: String,
	@SerializedName("rw") var rewarded: Int = 0
) : Wrapper {

	val isSuccess: Boolean get() = errno == 0
}
