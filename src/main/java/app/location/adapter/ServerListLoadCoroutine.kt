/*
 * Rebuilds the adapter's city list from its current servers and stores it.
 */
package app.location.adapter

class ServerListLoadCoroutine(private val adapter: CityListAdapter) {

    suspend fun run() {
        adapter.cities = adapter.buildCityList(adapter.servers)
    }
}
