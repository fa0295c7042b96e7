/*
 * Re-encodes a picture from the stream as JPEG at quality 50 in memory, then uploads it to the
 * repository's upload URL. The upload is a multipart form with a taskid field and an image part
 * named by fileName. Any exception makes the call return null.
 */
package app.invite

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.miderex.lightsail.slider.model.FeedbackFileResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FeedbackPictureUploadTask(
    private val stream: InputStream,
    private val taskId: String,
    private val fileName: String,
    private val repository: FeedbackRepository
) {
    
    suspend fun invokeSuspend(): FeedbackFileResponse? {
        return try {
            val outputStream = ByteArrayOutputStream()
            // An undecodable stream gives a null bitmap, so compress throws and the catch returns
            // null.
            val bitmap = BitmapFactory.decodeStream(stream)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
            
            val taskIdPart = MultipartBody.Part.createFormData("taskid", taskId)
            
            val byteArray = outputStream.toByteArray()
            val requestBody = byteArray.toRequestBody(null, 0, byteArray.size)
            val imagePart = MultipartBody.Part.createFormData("image", fileName, requestBody)
            
            // Hands the continuation straight to sendFeedbackFile, which either returns the
            // response at once or suspends until it resumes the continuation.
            suspendCoroutineUninterceptedOrReturn<FeedbackFileResponse?> { repository.api.sendFeedbackFile(repository.uploadUrl, taskIdPart, imagePart, it) }
            
        } catch (e: Exception) {
            null
        }
    }
}
