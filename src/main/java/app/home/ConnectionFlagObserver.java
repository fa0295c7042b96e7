/*
 * An observer that ignores the value it receives. When connectingFlag and failedFlag of the
 * HomeViewModel are both non-null and neither passes the j.a test against Boolean.FALSE, it posts
 * TRUE to messageEvents and posts FALSE to both flags.
 */
package app.home;

import e0.v.c.j;
import androidx.lifecycle.Observer;

public final class ConnectionFlagObserver implements Observer {

    public final HomeViewModel viewModel;

    public ConnectionFlagObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        if (this.viewModel.connectingFlag.getValue() != null && !j.a(this.viewModel.connectingFlag.getValue(), Boolean.FALSE) && this.viewModel.failedFlag.getValue() != null && !j.a(this.viewModel.failedFlag.getValue(), Boolean.FALSE)) {
            this.viewModel.messageEvents.postValue(Boolean.TRUE);
            // Posting FALSE to both flags makes the next change skip the message until both flags
            // are set again.
            this.viewModel.connectingFlag.postValue(Boolean.FALSE);
            this.viewModel.failedFlag.postValue(Boolean.FALSE);
        }
    }
}
