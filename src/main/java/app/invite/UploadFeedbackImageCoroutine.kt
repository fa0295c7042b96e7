/*
 * Starts one background upload per picture in the view model's feedback data, queues each job in
 * the repository for its prune loop, then clears the pictures.
 */
package app.invite

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun UploadFeedbackImageCoroutine(
    viewModel: FeedbackViewModel,
    emailInput: String?,
) {
    // Each picture is uploaded asynchronously and the job is queued in the repository
    val repository = viewModel.feedbackRepository
    for (content in viewModel.feedbackData.pictures) {
        val image = content.value
        val labelName = content.key
        var data =
            GlobalScope.async {
                FeedbackPictureUploadTask(image, emailInput!!, labelName, repository).invokeSuspend()
            }
        repository.pendingUploads.add(Pair(0, data))
    }
    // Cleared right after queuing, without waiting for the uploads to finish.
    viewModel.feedbackData.pictures.clear()
}
