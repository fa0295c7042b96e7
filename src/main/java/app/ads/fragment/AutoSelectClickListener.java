/*
 * On a click, launches an UpdateCityStateCoroutine for the owning FreeServersFragment through
 * CoroutineUtils.launch, in a scope derived from the fragment's LocationViewModel.
 */
package app.ads.fragment;

import android.view.View;

import app.ads.CoroutineUtils;

public final class AutoSelectClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor and kept for the listener's lifetime.
     */
    public final FreeServersFragment fragment;

    @Override
    public final void onClick(View view) {
        FreeServersFragment freeServersFragment = this.fragment;
        CoroutineUtils.launch(b0.i.b.k.J(freeServersFragment.getViewModel()), null, 0, new UpdateCityStateCoroutine(freeServersFragment, null), 3, null);
    }

    public AutoSelectClickListener(FreeServersFragment fragment) {
        this.fragment = fragment;
    }
}
