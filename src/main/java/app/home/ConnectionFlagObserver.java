package app.home;

import e0.v.c.j;

/**
 * The Boolean received is never read; only the two view-model flags decide.
 */
public final class ConnectionFlagObserver implements b0.q.h0_2 {

    public final HomeViewModel viewModel;

    public ConnectionFlagObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // b0.q.h0_2
    public final void a(Object obj) {
        Boolean bool = (Boolean) obj;
        // A message goes out only when connectingFlag and failedFlag are both non-null and not
        // FALSE. Both are then reset.
        if (this.viewModel.connectingFlag.d() != null && !j.a(this.viewModel.connectingFlag.d(), Boolean.FALSE) && this.viewModel.failedFlag.d() != null && !j.a(this.viewModel.failedFlag.d(), Boolean.FALSE)) {
            this.viewModel.messageEvents.j(Boolean.TRUE);
            this.viewModel.connectingFlag.j(Boolean.FALSE);
            this.viewModel.failedFlag.j(Boolean.FALSE);
        }
    }
}
