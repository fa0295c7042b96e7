/*
 * Logs the proxy map as a JSON array of [key, value-string] pairs.
 */
package app.analysis

import app.db.entity.LogEntity
import app.location.store.PremiumTimeTracker

internal fun logGlobalProxyList(repository: AnalysisRepository, proxies: HashMap<String, Any>) {
    val arrayList = ArrayList<List<String>>(proxies.size)
    for (entry in proxies.entries) {
        // Each value is turned into a string, so {"x" to 5} becomes [["x","5"]]; the pairs follow
        // HashMap iteration order.
        arrayList.add(listOf(entry.key, entry.value.toString()))
    }
    repository.database.logDao().addLog(
        LogEntity("globalProxyList", PremiumTimeTracker.gson.toJson(arrayList))
    )
}
