package app.server.api;

import com.miderex.lightsail.location.model.AllServers2;

import e0.s.g;

import l0.m1;
import l0.x1.f;
import l0.x1.t;
import l0.x1.y;

public interface ServerListApi {
    @f("https://api.serverlist.example/papp/pa/v3/dist")
    Object fetchServers(@t("p") String packageName, g<? super m1<AllServers2>> continuation);


    /**
     * The full address comes from the caller in url on each call, not from a fixed path.
     */
    @f()
    Object fetchUrl(@y String url, g<? super m1<AllServers2>> continuation);


}
