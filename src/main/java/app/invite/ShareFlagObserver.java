/*
 * Observer that launches a ShareLinkTask on the IO dispatcher in the global scope for each boolean
 * it receives.
 */
package app.invite;

import app.ads.CoroutineUtils;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.Observer;

public final class ShareFlagObserver implements Observer {
    public final ShareInviteViewModel repository;

    public ShareFlagObserver(ShareInviteViewModel shareInviteViewModel) {
        this.repository = shareInviteViewModel;
    }

    @Override
    public final void onChanged(Object o) {
        ShareInviteViewModel repo = this.repository;
        Boolean flag = (Boolean) o;
        // Each change starts its own task outside any lifecycle, so tasks from quick successive
        // changes can run at the same time.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new ShareLinkTask(flag, repo, null), 2, null);
    }
}
