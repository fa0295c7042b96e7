package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad, loading or loaded; DEFAULT_STATE comes from defaultState() and is 0.
 */
public interface AdInstance {
    int DEFAULT_STATE = defaultState();

    static int defaultState() {
        return 0;
    }

    void addListener(AdEventListener listener);

    boolean canShow();

    void destroy();

    Object getAd();

    int getStatus();

    void removeListener(AdEventListener listener);

    void show(ViewGroup container, int type, Activity activity, RewardedAdListener rewardedAdListener, boolean flag, boolean secondFlag);

    String getAdUnitId();

    int getPriority();

    int getWeight();

    boolean isClicked();

    boolean isDestroyed();

    boolean isLoaded();

    boolean isLoading();
}
