/*
 * Empty subclass whose only job is letting Gson's TypeToken capture List<? extends
 * HarbourAdEntity.AdCreative> at runtime despite erasure.
 */
package c0.e.b.o.database.converter;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import java.util.List;

public final class AdCreativeListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends HarbourAdEntity.AdCreative>> {
}
