/*
 * Retrofit API for sending user feedback; the trailing Continuation parameter makes each method a
 * Kotlin suspend call. Both methods take the full endpoint through @Url instead of a fixed path.
 */
package app.redeem.api;

import com.miderex.lightsail.slider.model.FeedbackFileResponse;
import com.miderex.lightsail.slider.model.FeedbackTextResponse;


import okhttp3.MultipartBody;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import kotlin.coroutines.Continuation;

public interface FeedbackService {
    /**
     * Sends a form-encoded body with the fields email and suggestion.
     */
    @POST
    @FormUrlEncoded
    Object sendFeedbackText(@Url String url, @retrofit2.http.Field("email") String email, @retrofit2.http.Field("suggestion") String suggestion, Continuation<? super FeedbackTextResponse> continuation);

    /**
     * Sends a multipart body built from the two given parts, in that order.
     */
    @POST
    @Multipart
    Object sendFeedbackFile(@Url String url, @Part MultipartBody.Part firstPart, @Part MultipartBody.Part secondPart, Continuation<? super FeedbackFileResponse> continuation);
}
