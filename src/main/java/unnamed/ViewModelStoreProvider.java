/*
 * Supplies a ViewModelStore on demand, as a Function0, from an owner fixed at construction. Each
 * kind takes one of two shapes. In the first, the owner is a ComponentActivity and its own store
 * is returned. In the second, the owner is cast to b0.n.b.v, j0 is called on it, and the store of
 * the ComponentActivity it returns is used. Since many kinds share one shape, what matters is that
 * the owner's type fits the shape of its kind; a mismatch fails with ClassCastException only when
 * invoke runs.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    // Selects whether the owner is an activity or a fragment whose activity supplies the store
    public final int kind;
    /**
     * Held as Object and cast on every invoke, so the owner's type is checked only when the store
     * is requested, never at construction.
     */
    public final Object owner;

    @Override
    public final Object invoke() {
        // Kinds 0, 2, 4, 5, 6, 7, 13, 15, 16, 17, 18 and 23 need a ComponentActivity as owner.
        // Kinds 1, 3, 8, 9, 10, 11, 12, 14, 19, 20, 21, 22, 24 and 25 need a Fragment. Kinds
        // beyond 25 throw NullPointerException.
        switch (this.kind) {
            // Activity shape: the store returned belongs to the owner itself and is fetched afresh
            // on each call rather than cached in this object.
            case 0: {
                // getViewModelStore on a ComponentActivity throws IllegalStateException if called
                // before the activity is attached to its Application, so invoke must run only once
                // onCreate has begun.
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Second shape: the store comes from the activity that j0 returns, not from the owner,
            // so two owners whose j0 gives the same activity get the same store.
            case 1: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                // The same attachment rule applies to the activity that j0 returns.
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Same code as kind 0; the owner must be a ComponentActivity or the cast throws
            // ClassCastException.
            case 2: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Same code as kind 1; j0's result is already typed as ComponentActivity, so only the
            // cast to b0.n.b.v can fail here.
            case 3: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kinds 4 through 7 form a run of identical activity-shape cases.
            case 4: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            case 5: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            case 6: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            case 7: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kinds 8 through 12 form a run of identical second-shape cases, each calling j0 once
            // per invoke.
            case 8: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 9: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 10: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 11: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 12: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 13 returns to the activity shape between two runs of the other shape.
            case 13: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kind 14 stands alone in the second shape, just before the activity run of kinds 15
            // to 18.
            case 14: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kinds 15 through 18 are again identical activity-shape cases.
            case 15: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            case 16: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            case 17: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            case 18: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kinds 19 through 22 repeat the second shape; given the same owner, they all return
            // the same activity's store.
            case 19: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 20: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 21: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 22: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            // Kind 23 is the last activity-shape case.
            case 23: {
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                e0.v.c.j.d(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            // Kinds 24 and 25, the last valid ones, use the second shape.
            case 24: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 25: {
                ComponentActivity activity = ((b0.n.b.v) this.owner).j0();
                e0.v.c.j.d(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                e0.v.c.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            default:
                // Reached for any kind below 0 or above 25.
                throw null;
        }
    }

    /**
     * i is stored as the kind and obj as the owner; nothing here checks that they match, so the
     * pairing is left to the caller.
     */
    public ViewModelStoreProvider(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }
}
