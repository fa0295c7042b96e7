/*
 * Builds a Gson TypeToken whose anonymous subclass keeps the CityAndServersVo element type at
 * runtime.
 */
package app.location

import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.CityAndServersVo

@Suppress("FunctionName")
/**
 * Create type without erasure
 */
fun CityAndServersListType() = object : TypeToken<List<CityAndServersVo>>() {}
