/*
 * Observes an Integer and, for each new value, launches a SubscribeModelTask carrying that value,
 * the fragment and a fixed start and end float. The task runs in the scope that b0.i.b.k.J returns
 * for the fragment's H0() result.
 */
package app.home.fragment;

import app.ads.CoroutineUtils;
import androidx.lifecycle.Observer;

public final class RangeObserver implements Observer {
    public final CheckConnectionFragment fragment;
    public final float startValue;
    public final float endValue;

    public RangeObserver(CheckConnectionFragment checkConnectionFragment, float start, float end) {
        this.fragment = checkConnectionFragment;
        this.startValue = start;
        this.endValue = end;
    }

    @Override
    public final void onChanged(Object o) {
        CheckConnectionFragment checkConnectionFragment = this.fragment;
        float start = this.startValue;
        float end = this.endValue;
        Integer value = (Integer) o;
        CheckConnectionFragment sharedFragment = CheckConnectionFragment.instance;
        CoroutineUtils.launch(b0.i.b.k.J(checkConnectionFragment.H0()), null, 0, new SubscribeModelTask(value, checkConnectionFragment, start, end, null), 3, null);
    }
}
