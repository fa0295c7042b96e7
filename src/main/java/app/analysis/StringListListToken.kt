package app.analysis

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<List<String>> available to Gson at runtime.
 */
class StringListListToken : TypeToken<List<List<String>>>()

/** AnalysisSyncJob's name for the same token. */
typealias LogBatchType = StringListListToken
