/*
 * Holds a feedback draft and its submit-form state. Text and attachment validity flags combine
 * into submitEnabled, an attachment Uri passes through a one-slot channel, and the text upload's
 * response is posted to uploadResult. trackTask takes a task id and starts one background upload
 * per draft picture.
 */
package app.slider

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.feedback.model.FeedbackData
import app.feedback.model.FeedbackTextResponse
import app.location.store.AndroidResourceRepository
import app.invite.FeedbackPictureUploadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class FeedbackViewModel(
    application1: Application,
    private val feedbackRepository: FeedbackRepository,
    val androidResourceRepository: AndroidResourceRepository
) : AndroidViewModel(application1) {
    /**
     * Capacity 1 buffers one Uri, so a single send does not wait for a receiver.
     */
    val attachmentChannel = Channel<Uri?>(1)

    val uploadResult = MutableLiveData<FeedbackTextResponse>()
    val submitEnabled = MutableLiveData<Boolean>(false)

    /**
     * Both flags start true while submitEnabled starts false, so submit stays off until a setter
     * recomputes it.
     */
    private var textValid = true
    private var attachmentValid = true
    val draft: FeedbackData = FeedbackData()

    fun pollAttachment(): Channel<Uri?> {
        // Drop any pending attachment before handing the channel out
        attachmentChannel.poll()
        return attachmentChannel
    }

    fun setAttachmentValid(isValid: Boolean) {
        attachmentValid = isValid
        // For example, text valid with attachment invalid gives false.
        submitEnabled.value = textValid && attachmentValid
    }

    fun setTextValid(isValid: Boolean) {
        textValid = isValid
        submitEnabled.value = textValid && attachmentValid
    }

    fun uploadFeedbackText() {
        // Main lets uploadResult.value be set directly, and viewModelScope cancels this when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            val result = feedbackRepository.uploadFeedbackText(draft)
            uploadResult.value = result
        }
    }

    fun trackTask(taskId: String) {
        viewModelScope.launch(Dispatchers.IO) { trackTaskCoroutine(taskId) }
    }

    /** Uploads the draft's pictures under the task id the text upload returned; each upload is queued in the repository. */
    private suspend fun trackTaskCoroutine(taskId: String) {
        for ((fileName, stream) in draft.pictures) {
            // GlobalScope keeps each upload running after the ViewModel is cleared. Only its
            // Deferred, paired with 0, is kept.
            val upload = GlobalScope.async { FeedbackPictureUploadTask(stream, taskId, fileName, feedbackRepository).invokeSuspend() }
            feedbackRepository.pendingUploads.add(Pair(0, upload))
        }
        draft.pictures.clear()
    }
}
