/*
 * Keeps the List of City element type, which erasure would otherwise drop, so Gson can deserialize
 * the list.
 */
package app.location.store

import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.CityList

class CityListType : TypeToken<List<CityList.City>?>()
