/*
 * Decrypts encrypted API responses inside the OkHttp chain. For requests to the current base host,
 * the interceptor proceeds, and when the response carries the encrypted content type it buffers
 * the whole body, decodes it through SyncAesEncrypt on a blocking coroutine, and rebuilds the
 * response with a JSON body and a matching Content-Type header. Requests to other hosts, responses
 * of any other type and responses with no body pass through untouched.
 */
package app.datasource.okhttp

import android.net.Uri
import app.vpn.service.BaseApplication
import app.location.store.SyncAESEncrypt as SyncAesEncrypt
import app.vpn.datasource.net.BaseUrl
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

class AesDecryptInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var decryptedData: String = ""

        // The host is read from BaseUrl on every call, so a change of base URL applies from the
        // next request.
        val baseUri = Uri.parse(BaseUrl.get())
        if (baseUri.host != request.url.host) {
            return chain.proceed(request)
        }

        val response = chain.proceed(request)

       response.let {
           val contentType = it.header("Content-Type")

           // Check if the response is encrypted
           if (contentType == "application/lightsail-encrypted") {
               // Get the encrypted response
               val encryptedData = it.body?.let { resp ->

                   val length = resp.contentLength()
                   // The body is read into one byte array, whose size is an Int; an unknown length
                   // of -1 passes this check.
                   if (length > Int.MAX_VALUE) {
                       throw IOException("Cannot buffer entire body for content length: $length")
                   }

                   val bytes = resp.source().use {
                       it.readByteArray()
                   }

                   val actualContentLength = bytes.size
                   // An unknown length of -1 skips this check, while a declared length of 10 with
                   // 8 bytes read throws.
                   if (length != -1L && length != actualContentLength.toLong()) {
                       throw IOException("Content-Length ($length) and stream length ($actualContentLength) disagree")
                   }
                   bytes
               }

               // Remember: contents of the response body can only be consumed once
               // Decrypt the encrypted response
               if (encryptedData != null) {
                   // Blocks the OkHttp thread until decoding finishes; a null result becomes an
                   // empty body.
                   runBlocking {
                       decryptedData = SyncAesEncrypt.decodeAsync(
                           BaseApplication.appContext,
                           String(encryptedData).trim(),
                           null
                       ).await() ?: ""
                   }

                   // Create a new response with the decrypted data
                   val newBody = decryptedData.trim().toResponseBody("application/json;charset=utf-8".toMediaType())
                   val newResponseBuilder = it.newBuilder()
                       .body(newBody)
                       .header("Content-Type", "application/json;charset=utf-8")  // Change the content type

                   // Return the new response
                   return newResponseBuilder.build()
               }
           }
        }

        return response
    }
}
