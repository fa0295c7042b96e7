/*
 * Type token letting Gson deserialize JSON straight into AllServers2.
 */
package app.datasource;

import com.google.gson.reflect.TypeToken;
import com.miderex.lightsail.location.model.AllServers2;

public final class AllServersTypeToken2 extends TypeToken<AllServers2> {
}
