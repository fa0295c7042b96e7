package app.analysis

import app.db.entity.LogEntity
import c0.e.b.o.database.dao.LogDao

// The log-row writers of this package call the DAO's insert/getLogs by these names.
internal fun LogDao.addLog(entity: LogEntity) = insert(entity)

internal fun LogDao.getRecentLogs(limit: Int): List<LogEntity> = getLogs(limit)
