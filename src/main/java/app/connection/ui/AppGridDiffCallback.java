/*
 * Tells RecyclerView's DiffUtil how a launcher grid changed between two app lists, counting in
 * rows rather than in single apps. Each size is three rows plus one row for every started group of
 * five apps. Rows 0, 2 and 3 are matched by position alone. Row 1 and every row from 4 up stand
 * for a five-app slice of the list, and both callbacks rebuild those slices from the two lists and
 * pass them to j.a. Either list may be null and is then treated as empty.
 */
package app.connection.ui;

import app.ads.CoroutineUtils;
import app.home.model.AppInfo;

import e0.v.c.j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import androidx.recyclerview.widget.DiffUtil;

public final class AppGridDiffCallback extends DiffUtil.Callback {
    /**
     * Either list may be null; every reader below treats null as a list of size zero.
     */
    public final List<AppInfo> oldList;
    public final List<AppInfo> newList;

    public AppGridDiffCallback(List<AppInfo> oldList, List<AppInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * Returns the row count of the old list.
     */
    @Override
    public int getOldListSize() {
        int size;
        if (oldList == null) {
            size = 0;
        } else {
            size = oldList.size();
        }
        // Float ceiling of size / 5, plus three: 12 apps give ceil(2.4) = 3, so 6 rows, and an
        // empty or null list gives 3 rows.
        return 3 + ((int) ((float) Math.ceil((double) ((float) size / ((float) 5)))));
    }

    /**
     * Returns the row count of the new list.
     */
    @Override
    public int getNewListSize() {
        int size;
        if (newList == null) {
            size = 0;
        } else {
            size = newList.size();
        }
        // Same formula as getOldListSize, so 7 apps give 3 + 2 = 5 rows.
        return 3 + ((int) ((float) Math.ceil((double) ((float) size / ((float) 5)))));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        List<AppInfo> list;
        if (oldItemPosition == 0 && newItemPosition == 0) {
            return true;
        }
        if (oldItemPosition == 2 && 2 == newItemPosition) {
            return true;
        }
        if (oldItemPosition == 3 && 3 == newItemPosition) {
            return true;
        }
        // Rows 0, 2 and 3 are fixed; every other row compares its slice of apps.
        if (oldItemPosition != 2 &&
                oldItemPosition != 0 &&
                oldItemPosition != 3 &&
                2 != newItemPosition &&
                newItemPosition != 0 &&
                3 != newItemPosition) {
            // Row 1 covers indices 0 to 4, and a row r from 4 up covers (r - 3) * 5 to (r - 3) * 5
            // + 4, both ends inclusive: row 4 is 5..9 and row 5 is 10..14.
            Iterable oldIndices = new IntRange(oldItemPosition == 1 ? 0 : (oldItemPosition - 3) * 5, 4 + (oldItemPosition == 1 ? 0 : (oldItemPosition - 3) * 5));
            Collection appsIcon =
                    new ArrayList(CoroutineUtils.collectionSizeOrDefault(oldIndices,
                            10));
            Iterator<Integer> oldIterator = oldIndices.iterator();
            while (oldIterator.hasNext()) {
                int oldIndex = ((IntIterator) oldIterator).nextInt();
                // An index at or past the end of the list, or any index when the list is null,
                // adds null, so each slice holds five entries; with 7 apps, row 4 becomes apps 5
                // and 6 followed by three nulls.
                appsIcon.add((oldIndex < (oldList == null ? 0 : oldList.size()) && (list = oldList) != null) ? list.get(oldIndex) : null);
            }
            Iterable newIndices = new IntRange(newItemPosition == 1 ? 0 : (newItemPosition - 3) * 5, 4 + (newItemPosition == 1 ? 0 : (newItemPosition - 3) * 5));
            Collection newAppsIcon =
                    new ArrayList(CoroutineUtils.collectionSizeOrDefault(newIndices,
                            10));
            Iterator<Integer> newIterator = newIndices.iterator();
            while (newIterator.hasNext()) {
                int newIndex = ((IntIterator) newIterator).nextInt();
                newAppsIcon.add((newIndex < (newList == null ? 0 : newList.size()) && (list = newList) != null) ? list.get(newIndex) : null);
            }
            // The answer is whatever j.a returns for the two five-entry slices.
            return j.a(appsIcon, newAppsIcon);
        }
        // Reached when exactly one side is a fixed row, or when both sides are fixed rows at
        // different positions, such as old 0 against new 1.
        return false;
    }

    /**
     * Repeats the slicing of areContentsTheSame step for step, so the same pair of positions gets
     * the same answer from both callbacks.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        List<AppInfo> list;
        if (oldItemPosition == 0 && newItemPosition == 0) {
            return true;
        }
        if (oldItemPosition == 2 && 2 == newItemPosition) {
            return true;
        }
        if (oldItemPosition == 3 && 3 == newItemPosition) {
            return true;
        }
        if (oldItemPosition != 2 &&
                oldItemPosition != 0 &&
                oldItemPosition != 3 &&
                2 != newItemPosition &&
                newItemPosition != 0 &&
                3 != newItemPosition) {
            Iterable oldIndices = new IntRange(oldItemPosition == 1 ? 0 : (oldItemPosition - 3) * 5, 4 + (oldItemPosition == 1 ? 0 : (oldItemPosition - 3) * 5));
            Collection appsIcon =
                    new ArrayList(CoroutineUtils.collectionSizeOrDefault(oldIndices,
                            10));
            Iterator<Integer> oldIterator = oldIndices.iterator();
            while (oldIterator.hasNext()) {
                int oldIndex = ((IntIterator) oldIterator).nextInt();
                appsIcon.add((oldIndex < (oldList == null ? 0 : oldList.size()) && (list = oldList) != null) ? list.get(oldIndex) : null);
            }
            Iterable newIndices = new IntRange(newItemPosition == 1 ? 0 : (newItemPosition - 3) * 5, 4 + (newItemPosition == 1 ? 0 : (newItemPosition - 3) * 5));
            Collection newAppsIcon =
                    new ArrayList(CoroutineUtils.collectionSizeOrDefault(newIndices,
                            10));
            Iterator<Integer> newIterator = newIndices.iterator();
            while (newIterator.hasNext()) {
                int newIndex = ((IntIterator) newIterator).nextInt();
                newAppsIcon.add((newIndex < (newList == null ? 0 : newList.size()) && (list = newList) != null) ? list.get(newIndex) : null);
            }
            return j.a(appsIcon, newAppsIcon);
        }
        return false;
    }

}
