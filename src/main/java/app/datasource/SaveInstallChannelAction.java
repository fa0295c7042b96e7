package app.datasource;

import app.ads.CoroutineUtils;

/**
 * Passes the channel given at construction to preferences under channelKey. Null or empty values
 * are not checked here.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveInstallChannel$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveInstallChannelAction extends e0.s.q.a.h implements e0.v.b.p<b0.l.c.l.b, e0.s.g<? super e0.o>, Object> {
    public final String channel;
    public b0.l.c.l.b preferences;

    public SaveInstallChannelAction(String str, e0.s.g<? super SaveInstallChannelAction> gVar) {
        super(2, (e0.s.g) gVar);
        this.channel = str;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        // The channel is carried into each copy. Only the preferences field differs between runs.
        SaveInstallChannelAction saveInstallChannelAction = new SaveInstallChannelAction(this.channel, (e0.s.g) gVar);
        saveInstallChannelAction.preferences = (b0.l.c.l.b) obj;
        return (e0.s.g<e0.o>) (e0.s.g) saveInstallChannelAction;
    }

    @Override
    public Object h(b0.l.c.l.b bVar, e0.s.g<? super e0.o> gVar) {
        // h runs the body right away and always returns Unit, not l's result.
        SaveInstallChannelAction saveInstallChannelAction = (SaveInstallChannelAction) (e0.s.g) e(bVar, gVar);
        e0.o oVar = e0.o.a;
        saveInstallChannelAction.l(oVar);
        return oVar;
    }

    @Override
    public final Object l(Object obj) {
        // Checked first, so a failed incoming result stops the run before any write.
        CoroutineUtils.throwOnFailure(obj);
        this.preferences.d(PreferencesKeys.channelKey, this.channel);
        return e0.o.a;
    }
}
