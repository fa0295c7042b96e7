/*
 * DiffUtil callback that compares two lists of city rows, either of which may be null. Sizes treat
 * a null list as empty, so DiffUtil never asks for positions in it. Both position checks apply the
 * same test: two title rows match by category and recommended flag, while any other pair must be
 * equal and also agree on flag key, city name and first server id.
 */
package app.location.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.proxy.util.AppUtils;

import com.miderex.lightsail.location.model.CityWithOneServerVo;
import com.miderex.lightsail.location.model.ServersList;


import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ServerDiffCallback extends DiffUtil.Callback {

    public final List<CityWithOneServerVo> newList;
    public final List<CityWithOneServerVo> oldList;


    public ServerDiffCallback(List<CityWithOneServerVo> oldList, List<CityWithOneServerVo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        List<CityWithOneServerVo> oldList = this.oldList;
        if (oldList == null) {
            return 0;
        }
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        List<CityWithOneServerVo> newList = this.newList;
        if (newList == null) {
            return 0;
        }
        return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        List<CityWithOneServerVo> oldList = this.oldList;
        CityWithOneServerVo oldItem;
        CityWithOneServerVo item1;
        if (oldList == null) {
            oldItem = null;
        } else {
            // oldPos indexes the old list and newPos the new one, as DiffUtil supplies them.
            oldItem = oldList.get(oldPos);
        }

        List<CityWithOneServerVo> newList = this.newList;
        if (newList == null) {
            item1 = null;
        } else {
            item1 = newList.get(newPos);
        }

        // Both rows must be non-null titles to take this branch, so the calls inside cannot see
        // null. E.g. titles of category A with recommended false and true do not match.
        if ((oldItem == null || !oldItem.isTitle() ? false : true)
                && (item1 == null || !item1.isTitle() ? false : true)) {
            return Intrinsics.areEqual(oldItem.getCategory(), item1.getCategory()) && oldItem.isRecommended() == item1.isRecommended();
        } else {
            // A title paired with a non-title row lands here too and must first pass areEqual, a
            // null-tolerant equals.
            if (Intrinsics.areEqual(oldItem, item1)) {
                AppUtils appUtils = AppUtils.INSTANCE;

                // The checks below run only after equals has held, so they can only narrow a
                // match, never widen it.
                Object oldFlagKey = null;
                Pair<String, Integer> oldFlag;
                // Each flag Pair is reduced to one key through AppUtils.getValueOrDefault; a
                // missing item or flag gives null, and two nulls match.
                if (oldItem != null && (oldFlag = oldItem.getFlag()) != null) {
                    oldFlagKey = appUtils.getValueOrDefault(oldFlag);
                }

                Object newFlagKey = null;
                Pair<String, Integer> newFlag;
                if (item1 != null && (newFlag = item1.getFlag()) != null) {
                    newFlagKey = appUtils.getValueOrDefault(newFlag);
                }

                // City names are compared null-tolerantly, so two rows both lacking a name pass
                // this step.
                if (Intrinsics.areEqual(oldFlagKey, newFlagKey)
                        && Intrinsics.areEqual(oldItem == null ? null : oldItem.getCityName(), item1 == null ? null : item1.getCityName())) {
                    Integer oldKey = null;
                    List<ServersList.Server> oldServers;
                    ServersList.Server oldServer;
                    // The server id comes from first server of the list. A missing
                    // list or pick gives null, and two nulls match.
                    if (oldItem != null && (oldServers = oldItem.getServersList()) != null
                            && (oldServer = CollectionsKt.firstOrNull(oldServers)) != null) {
                        oldKey = oldServer.getServerId();
                    }

                    Integer newKey = null;
                    if (item1 != null) {
                        List<ServersList.Server> newServers = item1.getServersList();
                        if (newServers != null) {
                            ServersList.Server newServer = CollectionsKt.firstOrNull(newServers);
                            if (newServer != null) {
                                newKey = newServer.getServerId();
                            }
                        }
                    }

                    // Integer keys go through areEqual, so values are compared by equals rather
                    // than by reference: ids 128 and 128 in separate boxes still match.
                    return Intrinsics.areEqual(oldKey, newKey);
                }
            }

            // Reached when equals, flag key or name differs.
            return false;
        }
    }

    /**
     * Same test as areContentsTheSame, step for step, so a pair judged the same item is also
     * judged to have the same contents.
     */
    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        List<CityWithOneServerVo> oldList = this.oldList;
        CityWithOneServerVo oldItem;
        CityWithOneServerVo item1;
        if (oldList == null) {
            oldItem = null;
        } else {
            oldItem = oldList.get(oldPos);
        }

        List<CityWithOneServerVo> list = this.newList;
        if (list == null) {
            item1 = null;
        } else {
            item1 = list.get(newPos);
        }

        // As above, only two non-null title rows compare by category and recommended flag alone.
        if ((oldItem == null || !oldItem.isTitle() ? false : true) && (item1 == null || !item1.isTitle() ? false : true)) {
            return Intrinsics.areEqual(oldItem.getCategory(), item1.getCategory()) && oldItem.isRecommended() == item1.isRecommended();
        } else {
            if (Intrinsics.areEqual(oldItem, item1)) {
                AppUtils appUtils = AppUtils.INSTANCE;

                Object oldFlagKey = null;
                Pair<String, Integer> oldFlag;
                if (oldItem != null && (oldFlag = oldItem.getFlag()) != null) {
                    oldFlagKey = appUtils.getValueOrDefault(oldFlag);
                }

                Object newFlagKey2 = null;
                Pair<String, Integer> newFlag;
                if (item1 != null && (newFlag = item1.getFlag()) != null) {
                    newFlagKey2 = appUtils.getValueOrDefault(newFlag);
                }

                // Flag key and city name must both agree before the first-server ids are compared.
                if (Intrinsics.areEqual(oldFlagKey, newFlagKey2)
                        && Intrinsics.areEqual(oldItem == null ? null : oldItem.getCityName(), item1 == null ? null : item1.getCityName())) {
                    Integer oldKey = null;
                    List<ServersList.Server> oldServers;
                    ServersList.Server oldServer;
                    // A missing or empty server list leaves the key null, as for newKey below.
                    if (oldItem != null && (oldServers = oldItem.getServersList()) != null
                            && (oldServer = CollectionsKt.firstOrNull(oldServers)) != null) {
                        oldKey = oldServer.getServerId();
                    }

                    Integer newKey = null;
                    if (item1 != null) {
                        List<ServersList.Server> newServers = item1.getServersList();
                        if (newServers != null) {
                            ServersList.Server newServer = CollectionsKt.firstOrNull(newServers);
                            if (newServer != null) {
                                newKey = newServer.getServerId();
                            }
                        }
                    }

                    return Intrinsics.areEqual(oldKey, newKey);
                }
            }

            // Unequal rows, or equal rows differing in flag key or name, are different items.
            return false;
        }
    }
}
