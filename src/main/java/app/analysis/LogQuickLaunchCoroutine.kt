/*
 * Logs a quick-launch event, storing its booleans as 0/1 integers in the repository's JSON.
 */
package app.analysis

import app.db.entity.LogEntity

internal fun logQuickLaunch(
    repository: AnalysisRepository,
    account: String,
    packageName: String,
    userAction: Boolean,
    isSystem: Boolean,
    recommended: Boolean,
) {
    val database = repository.database
    // Only "u" is flipped by the xor: userAction true stores 0 and false stores 1, while "s" and
    // "r" store 1 for true.
    val params = hashMapOf<String, Any>(
        "a" to account,
        "p" to packageName,
        "u" to (1 xor (if (userAction) 1 else 0)),
        "s" to (if (isSystem) 1 else 0),
        "r" to (if (recommended) 1 else 0),
    )
    database.logDao().addLog(LogEntity("quickLaunch", repository.toJson(params)))
}
