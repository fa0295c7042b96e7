package app.server.api;

import com.miderex.lightsail.home.model.UpgradeInfo;

import e0.s.g;

import l0.m1;
import l0.x1.f;

public interface UpgradeApi {
    /**
     * This path is relative, unlike the absolute addresses in the other interfaces.
     */
    @f("/package/update")
    Object fetchUpgradeInfo(g<? super m1<UpgradeInfo>> continuation);
}
