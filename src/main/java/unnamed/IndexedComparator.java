package unnamed;

import java.util.Comparator;

import app.home.model.AppInfo;
import kotlin.comparisons.ComparisonsKt;

/**
 * One comparator class for several orders, picked by kind (like ComparatorByKey, but over
 * app.home.model.AppInfo). Kind 12, the one AppsRepository.filterApps uses, orders apps by name;
 * a null name sorts first.
 */
public final class IndexedComparator<T> implements Comparator<T> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(T a, T b) {
        switch (this.kind) {
            case 12:
                return ComparisonsKt.compareValues(((AppInfo) a).name, ((AppInfo) b).name);
            default:
                throw new IllegalStateException("IndexedComparator kind " + this.kind);
        }
    }
}
