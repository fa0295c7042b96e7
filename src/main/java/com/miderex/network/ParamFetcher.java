/*
 * Supplies the install channel and a UUID as Kotlin Flows of strings.
 */
package com.miderex.network;

import androidx.annotation.Keep;

import kotlinx.coroutines.flow.Flow;

@Keep
public interface ParamFetcher {
  Flow<String> getInstallChannel();

  Flow<String> getUUid();
}
