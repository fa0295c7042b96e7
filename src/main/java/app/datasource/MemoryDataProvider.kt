package app.datasource

/** The in-memory state store under the name its older callers use (see AdStateStore). */
typealias MemoryDataProvider = AdStateStore
