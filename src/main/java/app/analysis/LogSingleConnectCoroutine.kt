/*
 * Stores a "singleConnection" log whose payload is the raw connection id.
 */
package app.analysis

import app.db.entity.LogEntity

internal fun logSingleConnect(repository: AnalysisRepository, connectionId: String) {
    repository.database.logDao().addLog(LogEntity("singleConnection", connectionId))
}
