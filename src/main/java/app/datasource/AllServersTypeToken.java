/*
 * Subclasses Gson's TypeToken so the full AllServers2 type can be recovered at runtime.
 */
package app.datasource;

import com.google.gson.reflect.TypeToken;
import com.miderex.lightsail.location.model.AllServers2;

public final class AllServersTypeToken extends TypeToken<AllServers2> {
}
