/*
 * Empty open, close and failure callbacks; subclasses still implement onUserEarnedReward.
 */
package app.ads;

public abstract class RewardedAdAdapter2 implements RewardedAdListener {
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(int errorCode) {
    }

    @Override
    public void onAdOpened() {
    }
}
