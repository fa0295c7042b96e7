/*
 * Defers a per-fragment lookup behind a Kotlin no-argument function. kind selects one of thirteen
 * static accessors, and target is the fragment passed to it. Each branch casts target to its own
 * fragment type, so a mismatched kind and target fails with ClassCastException only when invoke
 * runs. Kinds outside 0 to 12 throw a NullPointerException. Nothing is cached, so every invoke
 * calls the accessor again.
 */
package unnamed;

import app.filter.fragment.ProxyFilterFragment;
import app.welcome.ui.AdsFragment;
import app.welcome.ui.WelcomeFragment;
import app.home.ui.fragment.DoubleConfirmFragment;
import app.home.ui.fragment.HomeFragment;
import app.home.ui.fragment.LauncherFragment;
import app.home.ui.fragment.UpgradeFragment;
import app.location.select.FreeServersFragment;
import app.location.select.PremiumServersFragment;
import app.rewards.fragments.RewardedRecordFragment;
import app.entercode.ui.EnterCodeFragment;
import app.entercode.ui.FeedbackFragment;
import app.entercode.ui.InviteFriendsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModuleInvoker extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The result is whatever the accessor returns, passed on as Object.
                return RewardedRecordFragment.accessRecordsBinding((RewardedRecordFragment)this.target);
            case 1:
                return ProxyFilterFragment.sharedStateOf((ProxyFilterFragment)this.target);
            case 2:
                return DoubleConfirmFragment.getViewModelFactory((DoubleConfirmFragment)this.target);
            case 3:
                return HomeFragment.getSettingsOf((HomeFragment)this.target);
            case 4:
                return LauncherFragment.getViewModelFactory((LauncherFragment)this.target);
            case 5:
                return UpgradeFragment.getViewModelFactory((UpgradeFragment)this.target);
            case 6:
                return FreeServersFragment.getState((FreeServersFragment)this.target);
            case 7:
                return PremiumServersFragment.getState((PremiumServersFragment)this.target);
            case 8:
                return EnterCodeFragment.getDataOf((EnterCodeFragment)this.target);
            case 9:
                return FeedbackFragment.getRepositoryOf((FeedbackFragment)this.target);
            case 10:
                return InviteFriendsFragment.requireHost((InviteFriendsFragment)this.target);
            case 11:
                return AdsFragment.getHostViewModel((AdsFragment)this.target);
            case 12:
                return WelcomeFragment.getHostViewModel((WelcomeFragment)this.target);
            default:
                throw null;
        }
    }

    /**
     * super(0) passes the Lambda base an arity of zero. target is stored as Object, and its type
     * must match what the chosen kind casts to.
     */
    public ModuleInvoker(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }
}
