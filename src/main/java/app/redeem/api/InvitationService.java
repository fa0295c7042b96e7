package app.redeem.api;

import com.miderex.lightsail.slider.model.InvitationInfo;

import e0.s.g;

import l0.m1;
import l0.x1.f;
import l0.x1.t;

/**
 * The result arrives wrapped in m1, not as a bare InvitationInfo.
 */
public interface InvitationService {
    @f("/promo/invite")
    Object fetchInvitation(@t("m") String m, g<? super m1<InvitationInfo>> continuation);
}
