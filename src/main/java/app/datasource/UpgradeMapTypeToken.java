/*
 * Gson TypeToken capturing HashMap<String, List<? extends Integer>>, so Gson can rebuild that
 * generic map from JSON.
 */
package app.datasource;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public final class UpgradeMapTypeToken extends TypeToken<HashMap<String, List<? extends Integer>>> {
    public UpgradeMapTypeToken() {
    }
}
