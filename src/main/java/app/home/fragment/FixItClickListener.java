package app.home.fragment;

import android.view.View;

import app.ads.CoroutineUtils;

public final class FixItClickListener implements View.OnClickListener {
        public final CheckConnectionFragment fragment;

        public FixItClickListener(CheckConnectionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View it) {
            CheckConnectionFragment fragment = this.fragment;
            f0.a.k1 scope = f0.a.k1.a;
            f0.a.g0_2 dispatcher = f0.a.u0.a;
            // Each click launches CheckConnectionFixClickCoroutine with the clicked view, on the
            // dispatcher read from f0.a.g3.s.b.
            CoroutineUtils.launch(scope, ((f0.a.d3.c) f0.a.g3.s.b).b, 0, new CheckConnectionFixClickCoroutine(fragment, it, null), 2, null);
        }
    }
