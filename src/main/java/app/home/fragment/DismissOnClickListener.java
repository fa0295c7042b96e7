package app.home.fragment;

import android.view.View;

public final class DismissOnClickListener
implements View.OnClickListener {

        public final NoAdsDialogFragment owner;

        public DismissOnClickListener(NoAdsDialogFragment owner) {

            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {
            NoAdsDialogFragment dialogFragment = owner;
            // Closes only while attached to a host; a click before that has no effect.
            if (dialogFragment.getHost() != null) {
                dialogFragment.x0();
            }

        }
}
