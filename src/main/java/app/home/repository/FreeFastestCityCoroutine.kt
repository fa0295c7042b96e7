/*
 * Returns the given city and servers value unchanged, without any selection.
 */
package app.home.repository

import com.miderex.lightsail.location.model.CityAndServersVo

suspend fun freeFastestCity(cityAndServersVo: CityAndServersVo): CityAndServersVo {
    return cityAndServersVo
}
