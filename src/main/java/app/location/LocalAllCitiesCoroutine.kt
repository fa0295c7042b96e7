/*
 * Reads the local city list from the view model's repository and emits it into the given LiveData
 * scope.
 */
package app.location

import androidx.lifecycle.LiveDataScope
import com.miderex.lightsail.location.model.CityList

class LocalAllCitiesCoroutine(private val viewModel: LocationViewModel) {
    suspend fun invoke(liveDataScope: LiveDataScope<List<CityList.City>?>) {
        val localCityList = viewModel.repository.getLocalCityList()
        liveDataScope.emit(localCityList)
    }
}
