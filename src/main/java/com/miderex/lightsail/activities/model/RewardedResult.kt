package com.miderex.lightsail.activities.model

import androidx.annotation.Keep

import c0.d.e.l0.b

import com.miderex.lightsail.datasource.net.Wrapper

@Keep
data class RewardedResult(
	@b("e") override var errno: Int,
	@b("t") var type: String,
	@b("rw") var rewarded: Int = 0
) : Wrapper {

	/**
	 * Only an errno of 0 counts as success.
	 */
	val isSuccess: Boolean get() = errno == 0
}
