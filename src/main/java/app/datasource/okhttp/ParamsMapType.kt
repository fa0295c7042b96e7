/*
 * Gives Gson the full generic HashMap<String, Any?> type when it serialises the params map.
 */
package app.datasource.okhttp

import com.google.gson.reflect.TypeToken

class ParamsMapType : TypeToken<HashMap<String, Any?>>() {}
