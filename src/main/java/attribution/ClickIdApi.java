package attribution;

import com.miderex.attribution.ClickIdInfo;

import kotlin.coroutines.Continuation;

public interface ClickIdApi {
    /**
     * This is a suspending call, and the ClickIdInfo result comes back through the continuation.
     */
    @l0.x1.f
    Object fetchClickId(@l0.x1.y String path, @l0.x1.t("gaid") String gaid, @l0.x1.t("tag") String tag, Continuation<? super ClickIdInfo> continuation);

}
