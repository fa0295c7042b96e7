package app.vpn.client

import com.google.gson.reflect.TypeToken

/** Gson type of a host's cached IP list (a JSON array of strings). */
class HostListTypeToken : TypeToken<List<String>>()
