/*
 * Gson type token for AllServers2, the same type as AllServersSnapshotTypeToken.
 */
package app.remote.firebase;

import com.miderex.lightsail.location.model.AllServers2;

public final class AllServersTypeToken extends com.google.gson.reflect.TypeToken<AllServers2> {
}
