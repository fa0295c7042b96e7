package app.analysis

import app.db.entity.LogEntity
import app.proxy.util.AppUtils
import c0.e.b.o.database.dao.LogDao

/** Stores one log row of the given type with its query string as the block; the sync loop uploads it. */
internal object LogRecorder {
    fun buildRequest(type: String, query: String, dao: LogDao) = dao.insert(LogEntity(type, query))
}

/** The loggers hash with AppUtils' String.md5Hex, called with the text as argument. */
internal fun AppUtils.md5Hex(text: String) = with(this) { text.md5Hex() }

/** The package's top-level log functions name the shared controller plainly; it is made on first use. */
internal val instance: SessionController
    get() = app.analysis.AnalyticsLogger.getInstance(app.analysis.AnalyticsLogger.INSTANCE)
