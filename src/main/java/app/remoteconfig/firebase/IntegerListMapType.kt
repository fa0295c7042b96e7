/*
 * Gson type token for a HashMap of String keys to Int lists.
 */
package app.remoteconfig.firebase

import com.google.gson.reflect.TypeToken

class IntegerListMapType : TypeToken<HashMap<String, List<Int>>>()
