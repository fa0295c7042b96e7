/*
 * Runnable that, when run, sets LuckyFragment's rewardCount to the position captured at
 * construction. The value written is therefore fixed when the runnable is created, not when it
 * runs.
 */
package app.home.fragment;

public final class IndexedRunnable implements Runnable {
    public final LuckyFragment fragment;
    public final int position;
    public IndexedRunnable(LuckyFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public final void run() {
        LuckyFragment owner = fragment;
        int valuePos = position;
        owner.rewardCount.setValue(Integer.valueOf(valuePos));
    }
}
