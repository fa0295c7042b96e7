package app.ads;

/**
 * Callbacks an ad raises over its lifetime; onClosed and onShown receive the ad itself.
 */
public interface AdEventListener {
    default void onClosed(AdInstance adInstance) { onRemoved(adInstance); }

    void onDismiss();

    void onFailed(int errorCode);

    void onLoaded();

    default void onShown(AdInstance adInstance) { onShown(); }

    // The scene-based (Gen 1) callbacks; a Gen 2 listener hears them through onClosed/onShown.
    default void onShown() { }

    default void onRemoved(AdInstance ad) { }

    default void onLoaded(AdInstance ad) { onLoaded(); }

    // NativeAdSlot's names: a click on the ad, and a failed load.
    default void onClick() { }

    default void onLoadedFailed(int errorCode) { onFailed(errorCode); }
}
