/*
 * Declares suspend Retrofit calls that post feedback to a URL given at each call: text fields as a
 * form, files as two multipart parts.
 */
package app.feedback.api

import okhttp3.MultipartBody
import app.feedback.model.FeedbackFileResponse
import app.feedback.model.FeedbackTextResponse
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface FeedbackApi {
    @retrofit2.http.FormUrlEncoded
    @POST
    suspend fun submitFeedback(@Url url: String, @retrofit2.http.Field("email") email: String, @retrofit2.http.Field("suggestion") suggestion: String): FeedbackTextResponse

    @Multipart
    @POST
    suspend fun uploadFeedbackFiles(@Url url: String, @Part zipPart: MultipartBody.Part, @Part paramsPart: MultipartBody.Part): FeedbackFileResponse
}
