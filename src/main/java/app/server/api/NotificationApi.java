package app.server.api;

import com.miderex.lightsail.home.model.NotificationInfo;

import e0.s.g;

import l0.x1.f;
import l0.x1.t;
import l0.x1.y;

public interface NotificationApi {
    /**
     * There is no fixed address here; the caller supplies it through url.
     */
    @f()
    Object fetchNotifications(@y String url, @t("p") String packageName, g<? super NotificationInfo> continuation);

}
