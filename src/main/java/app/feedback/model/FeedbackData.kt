/*
 * Mutable feedback draft, with each picture stream stored under its file name in a concurrent map.
 */
package app.feedback.model

import app.location.store.PremiumTimeTracker as MemoryDataProvider
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

data class FeedbackData(
    var option: Int? = null,
    var email: String? = null,
    var suggestion: String? = null,
    var pictures: ConcurrentHashMap<String, InputStream> = ConcurrentHashMap()
) {
    /**
     * Only option and suggestion are written; email and the picture streams are left out.
     */
    fun toJson(): String {
        return MemoryDataProvider.gson.toJson(
            mapOf(
                "option" to option,
                "suggestion" to suggestion
            )
        )
    }
}
