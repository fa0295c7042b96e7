/*
 * Captures the nullable CityAndServersVo type as a Gson TypeToken so JSON can be parsed into it.
 */
package app.location.store

import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.CityAndServersVo

class CityAndServersType : TypeToken<CityAndServersVo?>()
