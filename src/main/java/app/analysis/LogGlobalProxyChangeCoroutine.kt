/*
 * Logs a global proxy toggle and mode as a "globalProxyChange" entry, with the parameters turned
 * into JSON by the repository.
 */
package app.analysis

import app.db.entity.LogEntity

internal fun logGlobalProxyChange(repository: AnalysisRepository, enabled: Boolean, mode: Int) {
    val database = repository.database
    // When enabled is true, "g" is stored as 0; when it is false, "g" is 1.
    val params = hashMapOf<String, Any>(
        "g" to (if (enabled) 0 else 1),
        "c" to mode,
    )
    database.logDao().addLog(LogEntity("globalProxyChange", repository.toJson(params)))
}
