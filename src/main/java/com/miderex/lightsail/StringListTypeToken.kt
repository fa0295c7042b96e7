/*
 * Gives Gson the full List<String> type for reading JSON.
 */
package com.miderex.lightsail

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the type argument despite erasure.
 */
class StringListTypeToken : TypeToken<List<String>>()
