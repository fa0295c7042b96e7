/*
 * Orders CityAndServersVo rows for the server lists. Rows are grouped by category, a category's
 * title row comes before its cities, and categories follow the position of their title in the
 * owning adapter's getTitles() list. Mode 1 reads from a FreeServersAdapter owner. Mode 0 reads
 * from a PremiumServersAdapter and also puts premium cities before other cities and recommended
 * rows before rows of other categories. Each mode repeats the category steps in its own branch, so
 * changing the category order means editing both branches.
 */
package unnamed;

import com.miderex.lightsail.location.model.CityAndServersVo;
import app.location.adapter.FreeServersAdapter;
import app.location.adapter.PremiumServersAdapter;
import w0.e.b.b.d.n.f;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

public final class CityComparator<T> implements Comparator {
    /**
     * 0 selects the premium ordering and 1 the free ordering; any other value makes compare throw
     * a NullPointerException.
     */
    public final int mode;
    /**
     * Must be the adapter type the mode casts it to; its titles list is read again on every
     * compare call that reaches the category lookup.
     */
    public final Object owner;

    public CityComparator(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        int mode = this.mode;
        int result = 0;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            CityAndServersVo first = (CityAndServersVo) t1;
            CityAndServersVo second = (CityAndServersVo) t2;
            String category = first.getCategory();
            String category1 = second.getCategory();
            // Null categories sort first: two nulls compare as 0, a null first category returns -1
            // through the fall-through at the end, and a null second category returns 1.
            if (category != null || category1 != null) {
                firstBefore: {
                    if (category != null || category1 == null) {
                        if (category1 == null && category != null) {
                            return 1;
                        }
                        // From here both categories are non-null. Within one category a title row
                        // precedes its cities and two city rows compare by city name; two title
                        // rows fall through to the category lookup, which ranks equal categories
                        // as 0.
                        if (category.compareTo(category1) == 0) {
                            if (first.isTitle() && !second.isTitle()) {
                                break firstBefore;
                            }
                            if (second.isTitle() && !first.isTitle()) {
                                return 1;
                            }
                            if (!second.isTitle() && !first.isTitle()) {
                                String cityName = first.getCityName();
                                if (cityName != null) {
                                    String cityName1 = second.getCityName();
                                    // A null first city name yields 0, and a null second name is
                                    // compared as the empty string, so any non-empty first name
                                    // sorts after it.
                                    result = cityName.compareTo(cityName1 == null ? "" : cityName1);
                                }
                                return result;
                            }
                        }
                        // Categories are ordered by the position of their title in the adapter.
                        Iterator iterator = FreeServersAdapter.getTitles((FreeServersAdapter) owner).iterator();
                        // Index of the first title whose category matches per f.a, or -1 when none
                        // does; the next scan does the same for the second category and leaves its
                        // index in result.
                        int firstIndex = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                firstIndex = -1;
                                break;
                            }
                            if (f.a((Object) ((CityAndServersVo) iterator.next()).getCategory(), (Object) category)) {
                                break;
                            }
                            firstIndex++;
                        }
                        Iterator iterator1 = FreeServersAdapter.getTitles((FreeServersAdapter) owner).iterator();
                        while (true) {
                            if (!iterator1.hasNext()) {
                                result = -1;
                                break;
                            }
                            if (f.a((Object) ((CityAndServersVo) iterator1.next()).getCategory(), (Object) category1)) {
                                break;
                            }
                            result++;
                        }
                        // Listed categories precede unlisted ones: first listed and second
                        // unlisted skips this block and returns -1 below, the reverse returns 1,
                        // and both listed return the index difference. With titles for categories
                        // [A, B, C], comparing C with A gives 2 - 0 = 2, so C sorts after A.
                        if (firstIndex < 0 || result != -1) {
                            if (firstIndex == -1 && result >= 0) {
                                return 1;
                            }
                            if (firstIndex >= 0 && result >= 0) {
                                return firstIndex - result;
                            }
                            // Two unlisted categories compare by their English upper-case forms,
                            // so "asia" and "Asia" compare equal.
                            String tempString1 = category.toUpperCase(Locale.ENGLISH);
                            String tempString2 = category1.toUpperCase(Locale.ENGLISH);
                            return tempString1.compareTo(tempString2);
                        }
                    }
                }
                // Reached by a break out of firstBefore or by falling out of the blocks above;
                // both mean the first row sorts earlier.
                result = -1;
            }
            return result;
        }
        CityAndServersVo first = (CityAndServersVo) t1;
        CityAndServersVo second = (CityAndServersVo) t2;
        String category = first.getCategory();
        String category1 = second.getCategory();
        if (category != null || category1 != null) {
            firstBefore: {
                if (category != null || category1 == null) {
                    if (category1 == null && category != null) {
                        return 1;
                    }
                    if (category.compareTo(category1) == 0) {
                        if (first.isTitle() && !second.isTitle()) {
                            break firstBefore;
                        }
                        if (second.isTitle() && !first.isTitle()) {
                            return 1;
                        }
                        if (!second.isTitle() && !first.isTitle()) {
                            // Premium cities precede non-premium ones within a category, and only
                            // then are names compared.
                            if (first.isPremium() && !second.isPremium()) {
                                break firstBefore;
                            }
                            if (!first.isPremium() && second.isPremium()) {
                                return 1;
                            }
                            String city1Name = first.getCityName();
                            if (city1Name != null) {
                                String city2Name = second.getCityName();
                                result = city1Name.compareTo(city2Name == null ? "" : city2Name);
                            }
                            return result;
                        }
                    }
                    // Rows reaching here are from different categories, or are two title rows of
                    // one category; a recommended first row against a non-recommended second skips
                    // to -1, and the reverse returns 1.
                    if (!first.isRecommend() || second.isRecommend()) {
                        if (!first.isRecommend() && second.isRecommend()) {
                            return 1;
                        }
                        if (first.isRecommend()) {
                            second.isRecommend();
                        }
                        // Categories are ordered by the position of their title in the adapter.
                        Iterator iterator = PremiumServersAdapter.getTitles((PremiumServersAdapter) owner).iterator();
                        int firstIndex = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                firstIndex = -1;
                                break;
                            }
                            if (f.a((Object) ((CityAndServersVo) iterator.next()).getCategory(), (Object) category)) {
                                break;
                            }
                            firstIndex++;
                        }
                        Iterator iterator1 = PremiumServersAdapter.getTitles((PremiumServersAdapter) owner).iterator();
                        while (true) {
                            if (!iterator1.hasNext()) {
                                result = -1;
                                break;
                            }
                            if (f.a((Object) ((CityAndServersVo) iterator1.next()).getCategory(), (Object) category1)) {
                                break;
                            }
                            result++;
                        }
                        // Same listed-before-unlisted ranking as the free branch.
                        if (firstIndex < 0 || result != -1) {
                            if (firstIndex == -1 && result >= 0) {
                                return 1;
                            }
                            if (firstIndex >= 0 && result >= 0) {
                                return firstIndex - result;
                            }
                            String tempString1 = category.toUpperCase(Locale.ENGLISH);
                            String tempString2 = category1.toUpperCase(Locale.ENGLISH);
                            return tempString1.compareTo(tempString2);
                        }
                    }
                }
            }
            result = -1;
        }
        return result;
    }
}
