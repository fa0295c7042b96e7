/*
 * Gson type token for a List of String, used by getBanLocations.
 */
package app.remoteconfig.firebase

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
