/*
 * Stores a "disconnect" log whose payload is the raw connection id.
 */
package app.analysis

import app.db.entity.LogEntity

internal fun logDisconnect(repository: AnalysisRepository, connectionId: String) {
    repository.database.logDao().addLog(LogEntity("disconnect", connectionId))
}
