package app.ads;

/**
 * Callbacks an ad raises over its lifetime; onClosed and onShown receive the ad itself.
 */
public interface AdEventListener {
    void onClosed(AdInstance adInstance);

    void onDismiss();

    void onFailed(int errorCode);

    void onLoaded();

    void onShown(AdInstance adInstance);
}
