package app.invite;

import java.util.Comparator;

import app.home.model.AppInfo;

// Orders share targets by their position in the preferred package list.
public final class ShareItemComparator implements Comparator {
    public static final ShareItemComparator INSTANCE = new ShareItemComparator();

    @Override
    public final int compare(Object o, Object o1) {
        AppInfo a = (AppInfo) o;
        AppInfo b = (AppInfo) o1;
        // sharePackages gains the default SMS package only when ShareRepositoryProvider first
        // builds the singleton.
        return e0.p.h.w(ShareInviteViewModel.sharePackages, a.packageName) - e0.p.h.w(ShareInviteViewModel.sharePackages, b.packageName);
    }
}
