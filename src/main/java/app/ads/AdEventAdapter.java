/*
 * Gives every AdEventListener callback an empty body, so subclasses override only what they need;
 * the onClosed and onShown here replace the interface's forwarding defaults.
 */
package app.ads;

public abstract class AdEventAdapter implements AdEventListener {
    @Override
    public void onClosed(AdInstance adInstance) {
        e0.v.c.j.e(adInstance, "self");
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onFailed(int errorCode) {
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onShown(AdInstance adInstance) {
        e0.v.c.j.e(adInstance, "self");
    }
}
