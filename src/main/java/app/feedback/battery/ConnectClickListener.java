/*
 * Opens a page through the shared FacebookRepository when a view in AboutUsFragment is clicked,
 * using the fragment's context as the launch context.
 */
package app.feedback.battery;

import android.content.Context;
import android.view.View;

import app.invite.FacebookRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;

    public ConnectClickListener(AboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AboutUsFragment this$0 = this.fragment;
        int initialValue = AboutUsFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FacebookRepository defaultRepository = FacebookRepository.INSTANCE;
        FacebookRepository instance = FacebookRepository.getInstance();
        Context requireContext = this$0.k0();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The context comes from k0() on the fragment, and the non-null check above throws before
        // any page is opened; 0L and 2 go to openPage$default unchanged.
        FacebookRepository.openPage$default(instance, requireContext, 0L, 2);
    }
}
