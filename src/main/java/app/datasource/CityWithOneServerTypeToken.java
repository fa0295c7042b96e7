/*
 * Supplies Gson with a TypeToken for CityWithOneServerVo through an empty subclass.
 */
package app.datasource;

import com.miderex.lightsail.location.model.CityWithOneServerVo;

public final class CityWithOneServerTypeToken extends com.google.gson.reflect.TypeToken<CityWithOneServerVo> {
}
