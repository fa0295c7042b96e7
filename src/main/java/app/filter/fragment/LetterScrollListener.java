/*
 * Turns a side-bar label into a row position and scrolls the app list there. "↑" maps to position
 * 0. "#" maps to the slot after the last app whose name starts with a Latin letter. Any other
 * label maps to the first app whose upper-cased name starts with it. A result of -1 means no
 * match, and the list stays where it is. The target row is placed at the top through
 * LinearLayoutManager.scrollToPositionWithOffset.
 */
package app.filter.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.model.AppInfo;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lightsail.vpn.free.proxy.unblock.R;

public final class LetterScrollListener extends Lambda implements Function1 {
    /**
     * Only its size is used, as the upper bound when stepping past the last Latin-named app.
     */
    public final List<AppInfo> allApps;
    /**
     * The sorted list that is searched; its indexes must match the adapter's row positions.
     */
    public final List<AppInfo> apps;
    public final ProxyFilterFragment fragment;

    public LetterScrollListener(List<AppInfo> list, ProxyFilterFragment proxyFilterFragment, List<AppInfo> list2) {
        super(1);
        this.apps = list;
        this.fragment = proxyFilterFragment;
        this.allApps = list2;
    }

    @Override
    public Object invoke(Object o1) {
        // For "↑" neither branch runs, so i stays 0 and the list scrolls to the top.
        String str2 = (String) o1;
        int i = 0;
        if (!Intrinsics.areEqual(str2, "↑")) {
            if (Intrinsics.areEqual(str2, "#")) {
                List<AppInfo> list = this.apps;
                ListIterator<AppInfo> listIterator = list.listIterator(list.size());
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        i = -1;
                        break;
                    }
                    String appName = listIterator.previous().name;
                    // last app whose name starts with a Latin letter; "#" entries follow it
                    if (appName != null && Pattern.compile("^[a-zA-Z].*").matcher(appName).matches()) {
                        // After previous(), nextIndex() is the index of the element just returned.
                        // With 10 apps and the last Latin name at index 6, i becomes 6.
                        i = listIterator.nextIndex();
                        break;
                    }
                }
                // Steps one past the match only if that position exists. With 10 apps, i = 6
                // becomes 7, while i = 9 stays 9 because 10 < 10 fails. If no Latin name was
                // found, i = -1 becomes 0, so "#" scrolls to the top of a non-empty list.
                i += i + 1 < this.allApps.size() ? 1 : 0;
            } else {
                Iterator<AppInfo> it = this.apps.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    // A null name is skipped but still counted, so i stays aligned with the list
                    // positions.
                    String str3 = it.next().name;
                    if (str3 == null) {
                        i++;
                        continue;
                    }
                    // The ENGLISH locale keeps upper-casing independent of the device locale. The
                    // label itself is compared unchanged, so a lowercase label matches nothing.
                    String upperCase = str3.toUpperCase(Locale.ENGLISH);
                    if (upperCase.startsWith(str2, 0)) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
        }
        if (i != -1) {
            View view = this.fragment.getView();
            RecyclerView.LayoutManager layoutManager = null;
            // With no view or no layout manager, the instanceof check fails and nothing scrolls.
            RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_proxy_filter_apps_list));
            if (recyclerView != null) {
                layoutManager = recyclerView.getLayoutManager();
            }
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
