package app.server.api;

import e0.o;
import e0.s.g;

import l0.x1.f;
import l0.x1.t;

public interface PostBackApi {
    /**
     * Sends a bid id together with gaid to one fixed absolute address.
     */
    @f("http://pb.mobshark.net/api/tracker/tracking/post_back")
    Object reportPostBack(@t("bidid") String bidId,@t("gaid") String gaid , g<? super o> continuation);
}
