package app.slider

import app.feedback.model.FeedbackData
import app.feedback.model.FeedbackTextResponse

/** The feedback repository of this package's view model and factory is the one in app.invite. */
typealias FeedbackRepository = app.invite.FeedbackRepository

/**
 * Sends this screen's draft through the repository's text upload and hands back the answer in this
 * screen's model; null when the upload failed.
 */
suspend fun FeedbackRepository.uploadFeedbackText(data: FeedbackData): FeedbackTextResponse? =
    submitFeedback(
        com.miderex.lightsail.slider.model.FeedbackData(data.option, data.email, data.suggestion, data.pictures)
    )?.let { FeedbackTextResponse(it.errno, it.message, it.taskId) }
