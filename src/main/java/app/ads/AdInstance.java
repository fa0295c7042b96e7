/*
 * Describes one loadable, showable ad, and gives most members defaults that answer from a sibling
 * member, so an implementation overrides whichever member of each pair it knows. The pair
 * getWeight and getAdSlot, and the two long show overloads, call each other by default, so an
 * implementation has to override at least one member of each pair. Creation goes through
 * AdFactory.INSTANCE.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

public interface AdInstance {
    /**
     * Always 0, and it is the value getStatus reports when an implementation does not override it.
     */
    int DEFAULT_STATE = defaultState();

    static int defaultState() {
        return 0;
    }

    void addListener(AdEventListener listener);

    default boolean canShow() { return isLoaded(); }

    default void destroy() { }

    default Object getAd() { return null; }

    default int getStatus() { return DEFAULT_STATE; }

    void removeListener(AdEventListener listener);

    /**
     * Forwards only container, type (boxed as an Integer) and activity; the rewarded listener and
     * both flags are dropped.
     */
    default void show(ViewGroup container, int type, Activity activity, RewardedAdListener rewardedAdListener, boolean flag, boolean secondFlag) {
        show(container, Integer.valueOf(type), activity, (AdHandle) null);
    }

    default String getAdUnitId() { return ""; }

    default int getPriority() { return 0; }

    default int getWeight() { return getAdSlot(); }

    default boolean isClicked() { return false; }

    default boolean isDestroyed() { return false; }

    boolean isLoaded();

    boolean isLoading();

    // The scene-based (Gen 1) ads' members: NativeAdSlot, AdmobInterstitial*, FbInterstitial,
    // FacebookNativeAd and RewardedAdHolder implement these, and each generation's defaults answer
    // from the other's members.
    AdFactory factory = AdFactory.INSTANCE;

    static AdInstance create(int type, String adId, AdEventListener eventListener) {
        return AdFactory.INSTANCE.create(type, adId, eventListener);
    }

    default String getServerCode() { return getRegionCode(); }

    default String getRegionCode() { return ""; }

    default boolean isVpnOn() { return false; }

    default void show(ViewGroup viewGroup, Integer adId, Activity parent, AdHandle listener) {
        // A null adId is sent on as 0, and the AdHandle is not passed along.
        show(viewGroup, adId == null ? 0 : adId, parent, (RewardedAdListener) null, false, false);
    }

    // The Gen 1 show jobs' short forms: no arguments, or a container and a layout id.
    default void show() { show(null, (Integer) null, null, (AdHandle) null); }

    default void show(ViewGroup container, Integer layoutId) { show(container, layoutId, null, (AdHandle) null); }

    default int getAdSlot() { return getWeight(); }

    default int getAdType() { return getAdSlot(); }
}
