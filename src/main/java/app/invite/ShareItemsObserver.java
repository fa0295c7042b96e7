/*
 * Rebuilds the share target list each time the apps list changes. Apps whose package is in
 * sharePackages are sorted by that list and cut to two, then the email, copy link and more actions
 * are appended and the list is set on appsLiveData.
 */
package app.invite;

import app.home.model.AppInfo;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;

public final class ShareItemsObserver implements Observer {
    public final ShareInviteViewModel repository;

    @Override
    public final void onChanged(Object o) {
        ShareInviteViewModel repo = repository;
        Iterable apps = (List) o;
        List newList;
        // A null apps list sets appsLiveData to null, with no actions appended.
        if (apps == null) {
            newList = null;
        } else {
            ArrayList shareable = new ArrayList<>();
            for (Object item : apps) {
                AppInfo app = (AppInfo) item;
                if (CollectionsKt.contains(ShareInviteViewModel.sharePackages, app.packageName)) {
                    shareable.add(item);
                }
            }
            // First two share targets in the preferred package order.
            newList = CollectionsKt.toMutableList(CollectionsKt.take(CollectionsKt.sortedWith(shareable, ShareItemComparator.INSTANCE), 2));
        }
        ShareRepositoryProvider companion = ShareInviteViewModel.COMPANION;
        ShareRepositoryProvider companion2 = ShareInviteViewModel.COMPANION;
        // With three matching apps the result holds the first two plus the three actions, five
        // items; with none it holds just the three actions.
        if (newList != null) {
            newList.add(repo.emailAction);
        }
        if (newList != null) {
            newList.add(repo.copyLinkAction);
        }
        if (newList != null) {
            newList.add(repo.moreAction);
        }
        repo.appsLiveData.setValue(newList);
    }

    public ShareItemsObserver(ShareInviteViewModel shareInviteViewModel) {
        this.repository = shareInviteViewModel;
    }
}
