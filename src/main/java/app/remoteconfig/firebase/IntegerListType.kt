/*
 * Gson type token for a List of Int, used by getBanOperators.
 */
package app.remoteconfig.firebase

import com.google.gson.reflect.TypeToken

class IntegerListType : TypeToken<List<Int>>()
