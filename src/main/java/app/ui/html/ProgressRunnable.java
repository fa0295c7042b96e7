/*
 * Animates HtmlFragment's progress bar. Each run adds 3 to the fragment's progress, shows it and
 * reposts through the fragment's handler after 10 ms, until progress reaches 96. The fragment is
 * held weakly, so pending posts do not keep it alive.
 */
package app.ui.html;

import android.view.View;
import android.widget.ProgressBar;

import e0.v.c.j;

import java.lang.ref.WeakReference;

import lightsail.vpn.free.proxy.unblock.R;

public final class ProgressRunnable implements Runnable {

    public final WeakReference<HtmlFragment> fragmentRef;

    public ProgressRunnable(HtmlFragment fragment) {
        j.e(fragment, "fragment");
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
        HtmlFragment fragment = fragmentRef.get();

        // A collected fragment ends the chain, because nothing is reposted.
        if (fragment == null) {
            return;
        }

        String tag = HtmlFragment.TAG;

        // advances the bar in small steps until the page reports it has finished
        if (fragment.progress < 96) {
            // Starting from 0, 32 ticks reach 96, at least 320 ms.
            fragment.progress += 3;
            // With no view yet, the bar update is skipped but progress still advances.
            View view = fragment.M;
            ProgressBar progressBar = (ProgressBar) (view == null ? null
                : view.findViewById(R.id.progress_bar));
            if (progressBar != null) {
                progressBar.setProgress(fragment.progress);
            }
            // Reposts the fragment's own runnable, which need not be this instance.
            fragment.handler.postDelayed(fragment.progressRunnable, 10);
        }
    }
}
