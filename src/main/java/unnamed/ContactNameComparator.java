/*
 * Orders AppInfo entries for sorting, with mode choosing the ordering. Mode 0 compares in three
 * tiers, and a tier decides only when the pair differs in it: positive used time first, then
 * membership and order in AppsRepository's social list, then name. No state is kept between calls,
 * so the DEFAULT and ALTERNATE instances can be shared. Any other mode throws a
 * NullPointerException.
 */
package unnamed;

import app.home.repository.AppsRepository;
import app.vpn.share.AppInfo;
import app.slider.ShareRepository;

import java.util.Comparator;
import kotlin.collections.CollectionsKt;

/**
 * Orders AppInfo entries. Mode 1 sorts by the index of each package name in
 * ShareRepository.Companion.getSharePackages(), smallest first.
 */
public final class ContactNameComparator<T> implements Comparator {
    public static final ContactNameComparator DEFAULT = new ContactNameComparator(0);
    public static final ContactNameComparator ALTERNATE = new ContactNameComparator(1);
    public final int mode;

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                AppInfo firstApp = (AppInfo)first;
                AppInfo secondApp = (AppInfo)second;
                // A null used time becomes 0, so the app counts as unused and is ordered by the
                // social and name tiers.
                Integer firstUsedTime = firstApp.getUsedTime();
                int firstUsed;
                if (firstUsedTime != null) {
                    firstUsed = firstUsedTime;
                } else {
                    firstUsed = 0;
                }

                Integer secondUsedTime = secondApp.getUsedTime();
                int secondUsed;
                if (secondUsedTime != null) {
                    secondUsed = secondUsedTime;
                } else {
                    secondUsed = 0;
                }

                // apps with a used time come first, the higher one ahead
                if (firstUsed == 0 && secondUsed > 0) {
                    return 1;
                }

                if (firstUsed > 0 && secondUsed == 0) {
                    return -1;
                }

                if (firstUsed > 0 && secondUsed > 0) {
                    // Example: used times 30 and 120 give 120 - 30 = 90, which is positive, so the
                    // app with 120 sorts ahead.
                    return secondUsed - firstUsed;
                }

                // then social apps in their listed order, then the rest by name
                int firstIndex = CollectionsKt.indexOf(AppsRepository.Companion.getSocialApps(), firstApp.getPackageName());
                int secondIndex = CollectionsKt.indexOf(AppsRepository.Companion.getSocialApps(), secondApp.getPackageName());
                if (firstIndex >= 0 && secondIndex == -1) {
                    return -1;
                }

                if (firstIndex == -1 && secondIndex >= 0) {
                    return 1;
                }

                if (firstIndex >= 0 && secondIndex >= 0) {
                    // Example: social indices 2 and 5 give -3, so the app listed earlier comes
                    // first.
                    return firstIndex - secondIndex;
                }

                // Names compare by String.compareTo, so case matters, and a null name
                // compares as the empty string.
                String firstName = firstApp.getAppName();
                if (firstName != null) {
                    String secondName = secondApp.getAppName();
                    return firstName.compareTo(secondName == null ? "" : secondName);
                }

                String otherName = secondApp.getAppName();
                return "".compareTo(otherName == null ? "" : otherName);
            case 1:
                AppInfo firstShare = (AppInfo)first;
                AppInfo secondShare = (AppInfo)second;
                // A package missing from the share list gets index -1 and so sorts ahead of every
                // listed one. Example: -1 - 0 = -1.
                return CollectionsKt.indexOf(ShareRepository.Companion.getSharePackages(), firstShare.getPackageName()) - CollectionsKt.indexOf(ShareRepository.Companion.getSharePackages(), secondShare.getPackageName());
            default:
                throw null;
        }
    }

    /**
     * mode selects the branch in compare. DEFAULT uses 0 and ALTERNATE uses 1.
     */
    public ContactNameComparator(int mode) {
        this.mode = mode;
    }
}
