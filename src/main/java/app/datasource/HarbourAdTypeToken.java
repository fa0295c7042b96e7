/*
 * Subclasses Gson's TypeToken so the HarbourAdEntity type is retrievable at runtime.
 */
package app.datasource;

import com.google.gson.reflect.TypeToken;
import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

public final class HarbourAdTypeToken extends TypeToken<HarbourAdEntity> {
}
