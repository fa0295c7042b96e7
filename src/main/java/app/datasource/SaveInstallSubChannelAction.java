package app.datasource;

import app.ads.CoroutineUtils;

/**
 * Passes the sub-channel given at construction to preferences under subchannelKey. Null or empty
 * strings are not checked here.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveInstallSubChannel$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveInstallSubChannelAction extends e0.s.q.a.h implements e0.v.b.p<b0.l.c.l.b, e0.s.g<? super e0.o>, Object> {
    public final String subChannel;
    public b0.l.c.l.b preferences;

    public SaveInstallSubChannelAction(String str, e0.s.g<? super SaveInstallSubChannelAction> gVar) {
        super(2, (e0.s.g) gVar);
        this.subChannel = str;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        // The sub-channel is carried into each copy. Only the preferences field is set per run.
        SaveInstallSubChannelAction saveInstallSubChannelAction = new SaveInstallSubChannelAction(this.subChannel, (e0.s.g) gVar);
        saveInstallSubChannelAction.preferences = (b0.l.c.l.b) obj;
        return (e0.s.g<e0.o>) (e0.s.g) saveInstallSubChannelAction;
    }

    @Override
    public Object h(b0.l.c.l.b bVar, e0.s.g<? super e0.o> gVar) {
        // h runs the body at once and always returns Unit, not l's result.
        SaveInstallSubChannelAction saveInstallSubChannelAction = (SaveInstallSubChannelAction) (e0.s.g) e(bVar, gVar);
        e0.o oVar = e0.o.a;
        saveInstallSubChannelAction.l(oVar);
        return oVar;
    }

    @Override
    public final Object l(Object obj) {
        // Checked first, so a failed incoming result stops the run before any write.
        CoroutineUtils.throwOnFailure(obj);
        this.preferences.d(PreferencesKeys.subchannelKey, this.subChannel);
        return e0.o.a;
    }
}
