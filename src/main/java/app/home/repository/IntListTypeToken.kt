/*
 * Captures the generic type List<Int> for Gson by subclassing TypeToken.
 */
package app.home.repository

import com.google.gson.reflect.TypeToken

class IntListTypeToken : TypeToken<List<Int>>()
