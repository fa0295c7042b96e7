/*
 * LiveData observer that, when true arrives, asks the HomeFragment view model's ads repository to
 * fetch an ad and passes a DialogDismissHandler as its callback.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import kotlin.jvm.internal.Ref;
import androidx.lifecycle.Observer;

public final class FragmentBooleanObserver implements Observer {
    public final HomeFragment fragment;

    public FragmentBooleanObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        float videoNativeAdOffset = HomeFragment.videoNativeAdOffset;
        e0.v.c.j.e(homeFragment, "this$0");
        // Null and false are both ignored, so only an explicit true starts a fetch.
        if (e0.v.c.j.a(bool, Boolean.FALSE) || bool == null) {
            return;
        }
        // The ref exists before the handler so the handler can hold it; fetchAd's return value is
        // stored into it afterwards, where the handler can reach it later.
        Ref.ObjectRef resultRef = new Ref.ObjectRef<>();
        DialogDismissHandler dismissHandler = new DialogDismissHandler(resultRef, homeFragment);
        resultRef.element = homeFragment.getViewModel().adsRepository.fetchAd(dismissHandler, 1);
    }
}
