/*
 * Builds app-wide Gson instances that adjust certain types while deserializing. Each custom
 * adapter re-parses the element with an inner Gson that the same builder created before that
 * adapter was registered. As a result, the inner parse uses plain reflection for that type and
 * never calls back into the adapter. The two lazily built instances share one configuration: a
 * lenient primitive-boolean reader, the server-list splitter and the ad-entity pass-through.
 */
package com.miderex.lightsail.datasource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity
import com.miderex.lightsail.location.model.AllServers2
import com.miderex.lightsail.location.model.CityWithOneServerVo
import java.lang.reflect.Type

abstract class MyGsonFactory {

    // Splits every city into one entry per server and marks premium cities.
    class AllServersTypeAdapter(val originalGson: Gson) : JsonDeserializer<Any?> {
        /**
         * The inner Gson has no adapter for AllServers2, so fromJson fills it by reflection. A
         * JSON null gives null, and run is then skipped.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
            val originalObject = originalGson.fromJson<AllServers2?>(json.toString(), object : TypeToken<AllServers2?>() {}.type)
            return originalObject?.run {
                // Premium cities are flagged before they are copied, so every premium copy carries
                // isPremium = true. Normal cities keep whatever value was parsed.
                premiumServers?.forEach {
                    it.isPremium = true
                }
                // Example: a city with 3 servers becomes 3 CityWithOneServerVo items, each with a
                // one-element serversList and the same city fields. A city whose serversList is
                // null adds nothing, through orEmpty. A null city list stays null.
                AllServers2(code,port,normalServers?.flatMap {oneCity->
                    oneCity.serversList?.map { oneServer->
                        CityWithOneServerVo(cityId = oneCity.cityId,
                                serversList = listOf(oneServer),
                                cityName = oneCity.cityName,
                                nation = oneCity.nation,
                                abbreviation = oneCity.abbreviation,
                                speedTestFilePath = oneCity.speedTestFilePath,
                                isPremium = oneCity.isPremium)
                    }.orEmpty()
                },premiumServers?.flatMap {oneCity->
                    oneCity.serversList?.map { oneServer->
                        CityWithOneServerVo(cityId = oneCity.cityId,
                                serversList = listOf(oneServer),
                                cityName = oneCity.cityName,
                                nation = oneCity.nation,
                                abbreviation = oneCity.abbreviation,
                                speedTestFilePath = oneCity.speedTestFilePath,
                                isPremium = oneCity.isPremium)
                    }.orEmpty()
                },mcc,time
                )
            }
        }
    }

    // Accepts "true"/"false" as well as 1/0; anything else becomes null.
    class BooleanTypeAdapter(): JsonDeserializer<Boolean?>{
        /**
         * Trace: the JSON number 1 gives asString "1", which matches neither word, so asInt gives
         * 1 and the result is true. "TRUE" gives null, because the comparison is case-sensitive
         * and the int parse fails. An object or array makes both accessors throw, which also gives
         * null.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean? {
            val str = try {
                json.asString
            } catch (e: Exception) {
                null
            }
            return if (str == "false") false else if (str == "true") true else {
                val number = try {
                    json.asInt
                } catch (e: Exception) {
                    null
                }
                if (number == 0) false else if (number == 1) true else null
            }
        }
    }

    class UniversalHarbourAdTypeAdapter(val originalGson : Gson):JsonDeserializer<HarbourAdEntity>{
        /**
         * Returns whatever the inner Gson builds. That Gson reads primitive booleans and
         * AllServers2 with the adapters registered before it was created.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): HarbourAdEntity {
            return originalGson.fromJson(json.toString(), object : TypeToken<HarbourAdEntity?>() {}.type)
        }
    }



    companion object {
        @JvmField
        val lazyGson: Lazy<Gson> = lazy {
            GsonBuilder().apply {
                this.registerTypeAdapter(
                    Boolean::class.javaPrimitiveType,
                    BooleanTypeAdapter()
                )
                // create() here is the builder's own method, called when only the boolean adapter
                // is registered. The inner Gson therefore holds that adapter alone.
                this.registerTypeAdapter(AllServers2::class.java, AllServersTypeAdapter(create()))
                // This inner Gson is created after the AllServers2 adapter was added, so it holds
                // both earlier adapters but not this one.
                this.registerTypeAdapter(HarbourAdEntity::class.java,UniversalHarbourAdTypeAdapter(create()))
            }.create()
        }

        @JvmField
        val lazyGsonSecondary: Lazy<Gson> = lazy {
            GsonBuilder().apply {
                this.registerTypeAdapter(
                    Boolean::class.javaPrimitiveType,
                    BooleanTypeAdapter()
                )
                this.registerTypeAdapter(AllServers2::class.java, AllServersTypeAdapter(create()))
                this.registerTypeAdapter(HarbourAdEntity::class.java,UniversalHarbourAdTypeAdapter(create()))
            }.create()
        }

        /**
         * Each read goes through lazyGson.value, so the first access triggers the build.
         */
        val tertiaryGson:Gson by lazyGson
        val secondaryGson:Gson by lazyGsonSecondary
    }
}
