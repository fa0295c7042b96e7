package app.invite

suspend fun UploadFeedbackTextCoroutine(
   viewModel: FeedbackViewModel
) {
        // Setting value directly needs the main thread. A null result means the submission failed.
        viewModel.feedbackTextLiveData.value = viewModel.feedbackRepository.submitFeedback(viewModel.feedbackData)
}
