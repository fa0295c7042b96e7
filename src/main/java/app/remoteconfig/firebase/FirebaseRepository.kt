/*
 * Supplies app settings from Firebase Remote Config with two fallbacks: values parsed from the
 * bundled remote_config_defaults XML, then constants in each getter. The single instance is built
 * lazily by getInstance. Its init blocks while reading the XML into defaults, parses the same
 * resource again into entry pairs handed to the config, and launches a background fetch whose
 * completion goes to FetchCallback, which reads the config back through getRemoteConfig. List and
 * map getters decode the resolved string as JSON with the shared Gson. The config and analytics
 * objects are created on first use, and failed attempts are retried only up to a cap.
 */
package app.remoteconfig.firebase

import android.text.TextUtils
import app.remoteconfig.MemoryDataProvider
import app.vpn.service.VpnApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lightsail.vpn.free.proxy.unblock.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import org.json.JSONException
import w0.e.b.b.h.g.g3
import w0.e.b.b.h.g.h3
import com.google.android.gms.tasks.TaskExecutors
import kotlinx.coroutines.Dispatchers

class FirebaseRepository private constructor() : RepositoryContract {

  /**
   * default string values from remote config default xml
   */
  private var defaults = HashMap<String, String>()

  /**
   * remote config service object
   */
  private var remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig? = null
  /**
   * Cached analytics instance; stays null until getAnalytics succeeds.
   */
  private var analytics: FirebaseAnalytics? = null
  /**
   * Counts failed getRemoteConfig attempts. Retries run while it is at most 5, so after six
   * failures (0 through 5) it reaches 6 and null is returned from then on.
   */
  private var initFailures: Int = 0
  /**
   * Same cap as initFailures, applied to getAnalytics.
   */
  private var analyticsFailures: Int = 0

  companion object {
    private var tag: String = FirebaseRepository::class.java.simpleName
    /**
     * Volatile so the unlocked first check in getInstance sees a fully published instance.
     */
    @Volatile
    private var instance: FirebaseRepository? = null

    fun getInstance(): FirebaseRepository {
      // Double-checked locking: the unlocked check skips the lock once the instance exists, and
      // the locked recheck stops two threads from each running the costly init.
      if (instance == null) {
        synchronized(FirebaseRepository::class.java) {
          if (instance == null) {
            instance = FirebaseRepository()
          }
        }
      }
      return instance!!
    }

    fun getTag(): String {
      return tag
    }

    /**
     * Lets callers test for the singleton without triggering construction, which parses XML and
     * starts a fetch.
     */
    fun hasInstance(): Boolean
    {
      return instance != null
    }
  }

  /**
   * Runs on the thread that first calls getInstance and blocks it until the IO dispatcher has read
   * the XML. A parse error from this first read is not caught and propagates out of construction.
   */
  init {
    // read the bundled defaults as key/value pairs
    defaults = runBlocking(Dispatchers.IO) {
      val defaults = HashMap<String, String>()
      // Throws NullPointerException if the application context is not yet available.
      val xml = VpnApplication.ctx()!!.resources
        .getXml(R.xml.remote_config_defaults)
      // Holds the name of the latest start tag so each TEXT event is assigned to key or value.
      var tag = ""
      var key = ""
      var value = ""
      try {
      var event = xml.eventType
      while (event != XmlPullParser.END_DOCUMENT) {
        when (event) {
          XmlPullParser.START_DOCUMENT -> {
          }
          XmlPullParser.START_TAG -> {
            tag = xml.name
          }
          XmlPullParser.TEXT -> {
            when (tag) {
              "key" -> key = xml.text
              "value" -> value = xml.text
            }
          }
          XmlPullParser.END_TAG -> {
            // A pair is committed only when a value element closes with both strings non-empty.
            // Otherwise key and value are left as they are and carry into the next element.
            if (xml.name == "value") {
              if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                defaults[key] = value
                key = ""
                value = ""
              }
            }
          }
        }
        event = xml.next()
      }
      } finally {
        // Closes the parser even when parsing throws.
        xml.close()
      }
      defaults
    }
    // hand the bundled defaults to the remote config defaults cache
    getRemoteConfig()?.apply {
      val d = HashMap<String, String>()
      try {
        val resources = a.resources
        if (resources != null) {
          val parser = resources.getXml(R.xml.remote_config_defaults)
          if (parser != null) {
            try {
            var name: String? = null
            var key: String? = null
            var value: String? = null
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
              when (eventType) {
                XmlPullParser.START_TAG -> {
                  name = parser.name
                }
                XmlPullParser.END_TAG -> {
                  // This pass groups by entry elements: a pair is stored when an entry closes with
                  // both parts seen, and both are then reset whether or not the pair was stored.
                  if (parser.name == "entry") {
                    if (key != null && value != null) {
                      d[key] = value
                    }
                    key = null
                    value = null
                  }
                  // Clearing name on every end tag keeps whitespace text between elements from
                  // overwriting key or value.
                  name = null
                }
                XmlPullParser.TEXT -> {
                  when (name) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                  }
                }
              }
              eventType = parser.next()
            }
            } finally {
              parser.close()
            }
          }
        }
      } catch (ignored2: XmlPullParserException) {
      } catch (ignored: IOException) {
      }
      // A JSONException while building or passing the container silently leaves the config without
      // these defaults.
      try {
        val builder = g3.a()
        builder.a(d)
        val container = builder.a()
        f_2.apply {
          b(container)
          a(container, false)
        }
      } catch (e: JSONException) {
      }
    }
    // fetch the remote config, then activate it in FetchCallback
    GlobalScope.launch(Dispatchers.IO) {
      val config = getRemoteConfig()
      if (config != null) {
        val handler = config.g
        // Both settings fall back to false and h3.m when not stored.
        val isDev = config.i.a.getBoolean("is_developer_mode_enabled", false)
        val longDefault = handler.j.a.getLong("minimum_fetch_interval_in_seconds", h3.m)
        val fetchTask = handler.h.c().b(handler.e_2) { handler.a(isDev, longDefault, it) }
        // Two listeners hang off the same fetch task: one passes it back to the config, and the
        // other chain ends in FetchCallback on the main thread.
        fetchTask.a(config.c, com.google.android.gms.tasks.OnCompleteListener { config.a(it) })
        fetchTask.a(TaskExecutors.MAIN_THREAD, w0.e.c.m.i.a)?.a(TaskExecutors.MAIN_THREAD, FetchCallback(this@FirebaseRepository))
      }
    }
  }

  /**
   * Resolution order: the remote value when non-null, then the parsed default, then a built-in
   * URL.
   */
  fun getBaseUrl() = getRemoteConfig()?.a("base_url") ?: defaults["base_url"]
  ?: "https://api.service.example/v1/app/"

  fun getBanLocations(): List<String> {
    val gson = MemoryDataProvider.gson
    // When neither source has the key, an empty string is handed to Gson.
    val result = (getRemoteConfig()?.a("ban_location") ?: defaults["ban_location"] ?: "")
    return gson.fromJson(
      result,
      StringListType().type
    )
  }

  fun getBanOperators(): List<Int> {
    val gson = MemoryDataProvider.gson
    val result = (getRemoteConfig()?.a("ban_operator") ?: defaults["ban_operator"] ?: "")
    return gson.fromJson(
      result,
      IntegerListType().type
    )
  }

  fun getPriorityCities(): HashMap<String, List<Int>> {
    val gson = MemoryDataProvider.gson
    // Expected as a JSON object mapping strings to integer lists.
    val result = (getRemoteConfig()?.a("priority_cities_of_operator") ?: defaults["priority_cities_of_operator"]
    ?: "")

    return gson.fromJson(
      result,
      IntegerListMapType().type
    )
  }

  /**
   * Returned raw, as an empty string when no source has it.
   */
  fun getAllServers() = getRemoteConfig()?.a("all_servers") ?: defaults["all_servers"] ?: ""

  fun getGameLobbyUrl(): String {
    val url =
        getRemoteConfig()?.a("game_lobby_url") ?: defaults["game_lobby_url"] ?: ""
    // Only an exact match after trimming is swapped for the other lobby address; any other value
    // comes back untrimmed.
    return if (url.trim() ==
        "https://cdn-lobby.games.example/index?lib=local&pageid=2&entry=vpnbanner"
      )
    {
      "https://lobby.games.example/index?lib=local&pageid=2&entry=vpnbanner"
    } else {
      url
    }
  }

  fun getAnalytics(): FirebaseAnalytics? {
    if (analytics == null) {
      // Up to six attempts are made, as in getRemoteConfig; null means every attempt so far
      // failed.
      if (analyticsFailures <= 5) {
        try {
          analytics =
              FirebaseAnalytics.getInstance(VpnApplication.ctx()!!)
        } catch (ex: Exception) {
          analyticsFailures++
        }
      }
    }
    return analytics
  }

  fun getRemoteConfig(): com.google.firebase.remoteconfig.FirebaseRemoteConfig? {
    if (remoteConfig == null) {
      if (initFailures <= 5) {
        // Any exception, such as FirebaseApp.getInstance finding no initialised default app,
        // counts as a failure and leaves remoteConfig null for the next call to retry.
        try {
          remoteConfig =
              FirebaseApp.getInstance().get(com.google.firebase.remoteconfig.RemoteConfigComponent::class.java)
                  .a("firebase")
        } catch (ex: Exception) {
          initFailures++
        }
      }
    }
    return remoteConfig
  }
}
