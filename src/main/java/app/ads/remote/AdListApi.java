package app.ads.remote;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import e0.s.g;

import l0.x1.f;
import l0.x1.t;

public interface AdListApi {

    /**
     * Suspending request for one uid's ad list; the result reaches the continuation as a
     * HarbourAdEntity.
     */
    @f("https://ads-api.example/v2/ad/list")
    Object fetchAdList(@t("uid") Integer uid, g<? super HarbourAdEntity> continuation);
}
