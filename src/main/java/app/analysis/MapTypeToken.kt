/*
 * Captures HashMap<String, Any> as a Gson type despite erasure.
 */
package app.analysis

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class MapTypeToken : TypeToken<HashMap<String, Any>>()
