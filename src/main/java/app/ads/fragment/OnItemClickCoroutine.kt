/*
 * Stores a status code in AdStateStore based on the chosen city, then returns that city to the
 * hosting activity as a RESULT_OK extra and finishes the activity.
 */
package app.ads.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import app.datasource.AdStateStore
import com.miderex.lightsail.location.model.CityWithOneServerVo

internal suspend fun onItemClickCoroutine(city: CityWithOneServerVo?,fragment: FreeServersFragment) {
    AdStateStore.setStatusCode(
        if (city == null || city.isAutoSelect) {
            2
        } else if (city.isAutoSelectFastestCountryServer) {
            4
        } else {
            3
        }
    )
    fragment.activity?.setResult(RESULT_OK, Intent().apply {
        putExtra("city", city)
    })
    fragment.activity?.finish()
}
