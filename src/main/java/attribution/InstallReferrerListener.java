/*
 * Turns the install referrer client's two callbacks into coroutine signals. Setup completion
 * launches an InstallReferrerSetupAction in GlobalScope on the main dispatcher, passing this
 * listener and the response code, so the action can reach the repository, client and channel held
 * here; a service disconnect offers null to the channel instead.
 */
package attribution;

import app.ads.CoroutineUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.Channel;

/** Hands the install referrer setup result to a coroutine on the main dispatcher;
 * signals the channel when the install referrer service disconnects. */
public final class InstallReferrerListener implements InstallReferrerStateListener {

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // The callback returns at once; the response code is handled inside the launched
        // coroutine.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0, new InstallReferrerSetupAction(this, responseCode, null), 2, null);
    }

    public InstallReferrerListener(InstallReferrerRepository repository, InstallReferrerClient client, Channel channel) {
        this.repository = repository;
        this.client = client;
        this.channel = channel;
    }


    @Override
    public void onInstallReferrerServiceDisconnected() {
        // offer never suspends the callback; if the channel cannot take the null right now it
        // returns false and the null is dropped.
        this.channel.offer(null);
    }

    public final InstallReferrerRepository repository;
    public final InstallReferrerClient client;
    public final Channel channel;
}
