/*
 * Scrolls an app list to the entry for a letter picked from an index bar. invoke finds a position
 * in contacts, a List of AppInfo in display order, and scrolls the RecyclerView there with zero
 * offset. Mode 0 uses ProxyListObserver's fragment and rv_proxy_filter_apps_list and scrolls to
 * the app index itself. Mode 1 uses AppListObserver's fragment and rv_apps and maps the index
 * through index / 5 + 4. A result of -1 means no match and leaves the list where it is.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.ViewIds;
import app.filter.fragment.ProxyListObserver;
import app.vpn.share.AppInfo;
import app.home.ui.fragment.AppListObserver;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class LetterScrollHandler extends Lambda implements Function1 {
    public final int mode;
    /**
     * Must be a List of AppInfo in the same order the list shows them, since indices found here
     * become scroll positions.
     */
    public final Object contacts;
    /**
     * A ProxyListObserver in mode 0 and an AppListObserver in mode 1. Only its fragment field is
     * read.
     */
    public final Object recyclerHolder;
    /**
     * Only the size of this list is read, to cap the position computed for "#".
     */
    public final Object sectionHeaders;

    @Override
    public final Object invoke(Object value) {
        String letter;
        int position;
        switch (this.mode) {
            case 0:
                letter = (String)value;
                lookup: {
                    // Java string switch: the hash of a one-character string is its character
                    // code, so 35 matches "#" and 8593 matches "↑". equals then confirms the
                    // match.
                    switch (letter.hashCode()) {
                        case 35:
                            if (letter.equals("#")) {
                                // "#" goes just past the last app whose name starts with a latin letter
                                List apps = (List)this.contacts;
                                // Walks backward from the end. After previous(), nextIndex() is
                                // the index of the element just returned.
                                ListIterator backwards = apps.listIterator(apps.size());
                                while (true) {
                                    if (!backwards.hasPrevious()) {
                                        position = -1;
                                        break;
                                    }

                                    String appName = ((AppInfo)backwards.previous()).getAppName();
                                    if (appName != null && new Regex("^[a-zA-Z].*").matches(appName)) {
                                        position = backwards.nextIndex();
                                        break;
                                    }
                                }

                                // Example: the last latin-named app at index 7 with 20 section
                                // headers gives next = 8 < 20, so the position is 8. With no
                                // latin-named app, -1 becomes 0 whenever any headers exist, so "#"
                                // then jumps to the top.
                                int next = position + 1;
                                if (next < ((List)this.sectionHeaders).size()) {
                                    position = next;
                                }

                                break lookup;
                            }
                            break;
                        case 8593:
                            if (letter.equals("↑")) {
                                // "↑" always goes to the very first item.
                                position = 0;
                                break lookup;
                            }
                    }

                    // Other letters find the first app whose name, upper-cased with
                    // Locale.ENGLISH, starts with the letter. Locale.ENGLISH avoids
                    // locale-specific casing rules. The match is case-sensitive, so only
                    // upper-case letters can match. Apps with null names are skipped but still
                    // counted in the position.
                    Iterator forwards = ((List)this.contacts).iterator();
                    position = 0;
                    while (true) {
                        if (!forwards.hasNext()) {
                            position = -1;
                            break;
                        }

                        String appName = ((AppInfo)forwards.next()).getAppName();
                        if (appName != null) {
                            Locale locale = Locale.ENGLISH;
                            String upperName = appName.toUpperCase(locale);
                            if (StringsKt.startsWith(upperName, letter, false)) {
                                break;
                            }
                        }

                        ++position;
                    }
                }

                if (position != -1) {
                    // If the view is missing, or its layout manager is not a LinearLayoutManager,
                    // nothing scrolls.
                    RecyclerView listView = (RecyclerView)CachedViewsKt.findCachedView(((ProxyListObserver)this.recyclerHolder).fragment, ViewIds.rv_proxy_filter_apps_list);
                    RecyclerView.LayoutManager layoutManager;
                    if (listView != null) {
                        layoutManager = listView.getLayoutManager();
                    } else {
                        layoutManager = null;
                    }

                    LinearLayoutManager linearManager = (LinearLayoutManager)(!(layoutManager instanceof LinearLayoutManager) ? null : layoutManager);
                    if (linearManager != null) {
                        // An offset of 0 puts the item at the top edge rather than just bringing
                        // it into view.
                        linearManager.scrollToPositionWithOffset(position, 0);
                    }
                }

                return Unit.INSTANCE;
            case 1:
                letter = (String)value;
                lookup: {
                    switch (letter.hashCode()) {
                        case 35:
                            if (letter.equals("#")) {
                                // "#" goes just past the last app whose name starts with a latin letter
                                List apps = (List)this.contacts;
                                ListIterator backwards = apps.listIterator(apps.size());
                                int index;
                                while (true) {
                                    if (!backwards.hasPrevious()) {
                                        index = -1;
                                        break;
                                    }

                                    String appName = ((AppInfo)backwards.previous()).getAppName();
                                    if (appName != null && new Regex("^[a-zA-Z].*").matches(appName)) {
                                        index = backwards.nextIndex();
                                        break;
                                    }
                                }

                                int next = index + 1;
                                if (next < ((List)this.sectionHeaders).size()) {
                                    index = next;
                                }

                                // -1 happens only with no latin-named app and an empty
                                // sectionHeaders list, and it means no scroll.
                                if (index == -1) {
                                    position = -1;
                                    break lookup;
                                }

                                // maps the app index to the position used by the list
                                position = index / 5 + 4;
                                break lookup;
                            }
                            break;
                        case 8593:
                            if (letter.equals("↑")) {
                                // "↑" scrolls to position 0 directly, without the index mapping.
                                position = 0;
                                break lookup;
                            }
                    }

                    Iterator forwards = ((List)this.contacts).iterator();
                    int index = 0;
                    while (true) {
                        if (!forwards.hasNext()) {
                            index = -1;
                            break;
                        }

                        String appName = ((AppInfo)forwards.next()).getAppName();
                        if (appName != null) {
                            Locale locale = Locale.ENGLISH;
                            String upperName = appName.toUpperCase(locale);
                            if (StringsKt.startsWith(upperName, letter, false)) {
                                break;
                            }
                        }

                        ++index;
                    }

                    if (index != -1) {
                        // Example: index 0 maps to 4 and index 12 to 12 / 5 + 4 = 6. Integer
                        // division sends indices 10 to 14 to the same position 6.
                        position = index / 5 + 4;
                    } else {
                        position = -1;
                    }
                }

                if (position != -1) {
                    // Same scrolling steps as mode 0, but on rv_apps of the AppListObserver's
                    // fragment.
                    RecyclerView listView = (RecyclerView)CachedViewsKt.findCachedView(((AppListObserver)this.recyclerHolder).fragment, ViewIds.rv_apps);
                    RecyclerView.LayoutManager layoutManager;
                    if (listView != null) {
                        layoutManager = listView.getLayoutManager();
                    } else {
                        layoutManager = null;
                    }

                    LinearLayoutManager linearManager = (LinearLayoutManager)(!(layoutManager instanceof LinearLayoutManager) ? null : layoutManager);
                    if (linearManager != null) {
                        linearManager.scrollToPositionWithOffset(position, 0);
                    }
                }

                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    /**
     * super(1) passes the Kotlin Lambda base an arity of one. The three Object arguments are cast
     * in invoke according to mode.
     */
    public LetterScrollHandler(int mode, Object contacts, Object recyclerHolder, Object sectionHeaders) {
        super(1);
        this.mode = mode;
        this.contacts = contacts;
        this.recyclerHolder = recyclerHolder;
        this.sectionHeaders = sectionHeaders;
    }
}
