/*
 * Click handler in the lucky fragment that launches LuckySpinInitCoroutine with the clicked view
 * on a scope taken from the view model; the click itself returns at once.
 */
package app.home.fragment;

import android.view.View;

import app.ads.CoroutineUtils;

public final class ViewCoroutineClickListener
implements View.OnClickListener {

    public final LuckyFragment owner;

    public ViewCoroutineClickListener(LuckyFragment owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LuckyFragment luckyFragment = owner;
        CoroutineUtils.launch(b0.i.b.k.J(luckyFragment.getViewModel()), null, 0, new LuckySpinInitCoroutine(view, null), 3, null);
    }
}
