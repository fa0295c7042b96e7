/*
 * Gson type token that keeps the HashMap<String, Any> generic type for deserialization.
 */
package app.slider

import com.google.gson.reflect.TypeToken
import kotlin.collections.HashMap

private class HashMapTypeToken : TypeToken<HashMap<String, Any>>()
