package app.invite

suspend fun UploadFeedbackTextCoroutine(
   viewModel: FeedbackViewModel
) {
        // Posted, since the callers run this on the IO dispatcher. A null result means the submission failed.
        viewModel.feedbackTextLiveData.postValue(viewModel.feedbackRepository.submitFeedback(viewModel.feedbackData))
}
