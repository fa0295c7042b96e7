package b0.n.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

// Adapts androidx.fragment.app.BackStackRecord (package-private): a FragmentTransaction from FragmentManager.beginTransaction().
public final class a {

    private final FragmentTransaction transaction;

    public a(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    /** replace(containerViewId, fragment, tag). */
    public a n(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** remove(fragment). */
    public a m(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** commit(). */
    public int d() {
        return transaction.commit();
    }
}
