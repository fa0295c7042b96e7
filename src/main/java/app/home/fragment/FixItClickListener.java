/*
 * A click listener for the fix-it button that hands each click to CheckConnectionFixClickCoroutine
 * along with the clicked view.
 */
package app.home.fragment;

import android.view.View;

import app.ads.CoroutineUtils;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class FixItClickListener implements View.OnClickListener {
        public final CheckConnectionFragment fragment;

        public FixItClickListener(CheckConnectionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View it) {
            CheckConnectionFragment fragment = this.fragment;
            // GlobalScope is not cancelled with the fragment, so the coroutine keeps running after
            // the fragment is gone. getImmediate starts it without a re-dispatch when the click
            // already runs on the main thread.
            GlobalScope scope = GlobalScope.INSTANCE;
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // Each click launches CheckConnectionFixClickCoroutine with the clicked view, on the
            // dispatcher read from Dispatchers.getMain().
            CoroutineUtils.launch(scope, Dispatchers.getMain().getImmediate(), 0, new CheckConnectionFixClickCoroutine(fragment, it, null), 2, null);
        }
    }
