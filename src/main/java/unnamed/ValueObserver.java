/*
 * LiveData observer that reacts to an Integer in one of two ways chosen by mode. Mode 0 copies it
 * into the InitParamsCoroutine owner's parameter map under "n" and marks the owner dirty. Mode 1
 * may show an AcceptedInvitationFragment dialog from a HomeFragment.
 */
package unnamed;

import app.datasource.okhttp.InitParamsCoroutine;
import app.home.ui.fragment.AcceptedInvitationFragment;
import app.home.ui.fragment.HomeFragment;
import lightsail.vpn.free.proxy.unblock.R;
import w0.e.b.b.d.n.f;

import java.util.Map;
import androidx.lifecycle.Observer;

public final class ValueObserver<T> implements Observer {
    public final int mode;
    public final Object target;

    public ValueObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object var1) {
        switch (this.mode) {
            case 0: {
                Integer var8 = (Integer) var1;
                InitParamsCoroutine coroutine = (InitParamsCoroutine) this.target;
                // The dirty flag is set only when the value differs per f.a from the stored one,
                // so a repeated value leaves it untouched.
                if (!f.a(coroutine.owner.params.get("n"), var8)) {
                    Map params = coroutine.owner.params;
                    params.put("n", var8);
                    coroutine.owner.dirty.set(true);
                }
                return;
            }
            case 1: {
                Integer var8 = (Integer) var1;
                HomeFragment fragment = (HomeFragment) this.target;
                // compareAndSet runs first, so the flag is cleared even when the range checks that
                // follow fail; at most one dialog shows each time the flag is set.
                if (HomeFragment.getAdsShownFlag(fragment).compareAndSet(true, false)
                        && f.a(var8.intValue(), 0) > 0 && f.a(var8.intValue(), 3) <= 0) {
                    String var7 = fragment.a(R.string.rewarded_dialog_content,
                            new Object[]{var8.intValue() == 1 ? "7"
                                    : var8.intValue() == 2 ? "15" : var8.intValue() == 3 ? "30" : "some"});
                    AcceptedInvitationFragment.factory.newInstance(var7)
                            .a(fragment.h(), AcceptedInvitationFragment.factory.getDialogTag());
                }
                return;
            }
            default:
                throw null;
        }
    }
}
