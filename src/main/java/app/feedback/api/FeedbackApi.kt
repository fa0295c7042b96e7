package app.feedback.api

import a1.n0
import app.feedback.model.FeedbackFileResponse
import app.feedback.model.FeedbackTextResponse
import d1.q1.d
import d1.q1.e
import d1.q1.f
import d1.q1.i

/**
 * Both calls take their full url per request instead of a fixed path.
 */
interface FeedbackApi {
    @d1.q1.b
    @e
    suspend fun submitFeedback(@i url: String, @d1.q1.a("email") email: String, @d1.q1.a("suggestion") suggestion: String): FeedbackTextResponse

    @d
    @e
    suspend fun uploadFeedbackFiles(@i url: String, @f zipPart: n0, @f paramsPart: n0): FeedbackFileResponse
}
