/*
 * Gson type token carrying AllServers2 for Gson fromJson and toJson calls.
 */
package app.remote.firebase;

import com.miderex.lightsail.location.model.AllServers2;

public final class AllServersSnapshotTypeToken extends com.google.gson.reflect.TypeToken<AllServers2> {
}
