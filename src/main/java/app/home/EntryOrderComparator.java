/*
 * Orders AppInfo entries in three tiers. Apps with a positive usedTime come first, with the
 * largest value first. Next come apps listed in AppsRepository.downloaderPackages, in that list's
 * order. All others are ordered by their upper-cased name.
 */
package app.home;

import java.util.Comparator;
import java.util.Locale;

import app.home.model.AppInfo;
import kotlin.collections.CollectionsKt;

public final class EntryOrderComparator implements Comparator<AppInfo> {
    public static final EntryOrderComparator INSTANCE = new EntryOrderComparator();

    @Override
    public final int compare(AppInfo appInfo1, AppInfo appInfo2) {
        AppsRepository companion = AppsRepository.companion;
        Integer num = appInfo1.usedTime;
        int result = 0;
        // A null usedTime is treated the same as 0.
        int intValue = num == null ? 0 : num.intValue();
        Integer num2 = appInfo2.usedTime;
        int intValue2 = num2 == null ? 0 : num2.intValue();
        if (intValue == 0 && intValue2 > 0) {
            return 1;
        }
        if (intValue > 0 && intValue2 == 0) {
            return -1;
        }
        if (intValue > 0 && intValue2 > 0) {
            // Descending: 7 and 3 give 3 - 7 = -4, so the first entry goes first. Both values are
            // positive, so the subtraction cannot overflow. Negative counts fail all three tests
            // and fall through to the downloader rule.
            return intValue2 - intValue;
        }
        // indexOf returns -1 for packages that are not listed, so a listed package is ranked by
        // its position in the list.
        int downloaderIndex1 = CollectionsKt.indexOf(AppsRepository.downloaderPackages, appInfo1.packageName);
        int downloaderIndex2 = CollectionsKt.indexOf(AppsRepository.downloaderPackages, appInfo2.packageName);
        if (downloaderIndex1 >= 0 && downloaderIndex2 == -1) {
            return -1;
        }
        if (downloaderIndex1 == -1 && downloaderIndex2 >= 0) {
            return 1;
        }
        if (downloaderIndex1 >= 0 && downloaderIndex2 >= 0) {
            return downloaderIndex1 - downloaderIndex2;
        }
        // A null first name makes the entries tie with result 0. A null second name is still
        // compared, after the substitution below.
        String str = appInfo1.name;
        if (str != null) {
            // Upper-casing with ENGLISH makes the order case-insensitive and independent of the
            // device locale; "apple" and "Apple" compare equal.
            Locale locale = Locale.ENGLISH;
            e0.v.c.j.d(locale, "ENGLISH");
            String upperCase = str.toUpperCase(locale);
            e0.v.c.j.d(upperCase, "(this as java.lang.String).toUpperCase(locale)");
            String str2 = appInfo2.name;
            if (str2 == null) {
                str2 = "";
            }
            Locale locale2 = Locale.ENGLISH;
            e0.v.c.j.d(locale2, "ENGLISH");
            String upperCase2 = str2.toUpperCase(locale2);
            e0.v.c.j.d(upperCase2, "(this as java.lang.String).toUpperCase(locale)");
            result = upperCase.compareTo(upperCase2);
        }
        return result;
    }
}
