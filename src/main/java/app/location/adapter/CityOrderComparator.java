/*
 * Orders city rows for CityListAdapter. Null categories sort first, then recommended rows; within
 * one category a title row leads, then premium cities, then city name and first server id.
 * Different categories follow their first appearance in adapter.shownCities, with absent
 * categories last by English upper-case name.
 */
package app.location.adapter;

import com.miderex.lightsail.location.model.CityWithOneServerVo;
import com.miderex.lightsail.location.model.ServersList;


import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class CityOrderComparator implements Comparator {
    public final CityListAdapter adapter;

    public CityOrderComparator(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object first, Object second) {
        CityWithOneServerVo o1 = (CityWithOneServerVo) first;
        CityWithOneServerVo o2 = (CityWithOneServerVo) second;

        String category1 = o1.getCategory();
        String category2 = o2.getCategory();

        // A null category sorts before any non-null one, and two null categories compare equal
        // without looking at anything else.
        if (category1 == null && category2 == null) {
            return 0;
        } else if (category1 == null) {
            return -1;
        } else if (category2 == null) {
            return 1;
        }

        // Recommended entries come first
        if (o1.isRecommended() && !o2.isRecommended()) {
            return -1;
        } else if (!o1.isRecommended() && o2.isRecommended()) {
            return 1;
        }

        // Two title rows of the same category reach neither return here and fall through to the
        // index lookup, where equal categories give 0.
        if (category1.compareTo(category2) == 0) {
            if (o1.isTitle() && !o2.isTitle()) {
                return -1;
            } else if (o2.isTitle() && !o1.isTitle()) {
                return 1;
            } else if (!o2.isTitle() && !o1.isTitle()) {
                if (o1.isPremium() && !o2.isPremium()) {
                    return -1;
                } else if (!o1.isPremium() && o2.isPremium()) {
                    return 1;
                }

                // A missing city name compares as the empty string, which sorts before every other
                // name.
                String cityName1 = o1.getCityName();
                if (cityName1 == null) {
                    cityName1 = "";
                }
                String cityName2 = o2.getCityName();
                if (cityName2 == null) {
                    cityName2 = "";
                }

                List<ServersList.Server> servers1 = o1.getServersList();
                ServersList.Server server1;
                int serverId1;
                // The id comes from first server of the list. It is 0 when there is no
                // list or no pick.
                if (servers1 != null && (server1 = CollectionsKt.firstOrNull(servers1)) != null) {
                    serverId1 = server1.getServerId();
                } else {
                    serverId1 = 0;
                }

                int serverId2 = 0;
                List<ServersList.Server> servers2 = o2.getServersList();
                if (servers2 != null) {
                    ServersList.Server server2 = CollectionsKt.firstOrNull(servers2);
                    if (server2 != null) {
                        serverId2 = server2.getServerId();
                    }
                }

                // Names decide first; only equal names fall back to the server id, e.g. two rows
                // both named X with ids 7 and 3 give a positive result, placing id 3 first.
                return !Intrinsics.areEqual(cityName1, cityName2) ? cityName1.compareTo(cityName2)
                        : Intrinsics.compare(serverId1, serverId2);
            }
        }

        // Order categories by their first position in the shown list
        Iterator<CityWithOneServerVo> iterator = adapter.shownCities.iterator();
        // Each index ends as the first position in shownCities holding that category, or -1 if
        // none does; every such comparison scans the list twice.
        int i1 = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i1 = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next().getCategory(), category1)) {
                break;
            }
            i1++;
        }

        iterator = adapter.shownCities.iterator();
        int i2 = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i2 = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next().getCategory(), category2)) {
                break;
            }
            i2++;
        }

        // With shownCities categories [A, A, B], an A row against a B row gives 0 - 2 = -2, so A
        // sorts first; a category C not in the list sorts after both.
        if (i1 >= 0 && i2 == -1) {
            return -1;
        } else if (i1 == -1 && i2 >= 0) {
            return 1;
        } else if (i1 >= 0 && i2 >= 0) {
            return i1 - i2;
        } else {
            // Locale.ENGLISH keeps the upper-casing independent of the device locale, and names
            // differing only in case compare equal here.
            Locale locale = Locale.ENGLISH;
            String upper1 = category1.toUpperCase(locale);
            String upper2 = category2.toUpperCase(locale);
            return upper1.compareTo(upper2);
        }
    }
}
