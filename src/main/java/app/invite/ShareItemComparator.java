/*
 * Used by ShareItemsObserver to sort share targets before the first two are kept.
 */
package app.invite;

import java.util.Comparator;

import app.home.model.AppInfo;
import kotlin.collections.CollectionsKt;

// Orders share targets by their position in the preferred package list.
public final class ShareItemComparator implements Comparator {
    public static final ShareItemComparator INSTANCE = new ShareItemComparator();

    @Override
    public final int compare(Object o, Object o1) {
        AppInfo a = (AppInfo) o;
        AppInfo b = (AppInfo) o1;
        // A package missing from the list has index -1 and so sorts first; indices 3 and -1 give
        // 4, putting the missing one ahead.
        return CollectionsKt.indexOf(ShareInviteViewModel.sharePackages, a.packageName) - CollectionsKt.indexOf(ShareInviteViewModel.sharePackages, b.packageName);
    }
}
