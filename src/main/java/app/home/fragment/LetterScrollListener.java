/*
 * Turns a letter side bar selection into a scroll of the fragment's rv_apps. The selected string
 * becomes an index into apps, and the index becomes an adapter position as index / 5 + 4, so index
 * 12 gives position 6. "↑" goes straight to position 0, and -1 means nothing is scrolled. The
 * scroll uses an offset taken from launcher_item_arrow_height_plus_hide_height, and the call
 * always returns Unit.
 */
package app.home.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.model.AppInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Pattern;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.text.StringsKt;

public final class LetterScrollListener extends Lambda implements Function1 {
    public final List<AppInfo> apps;
    public final AppListFragment fragment;
    public final List<AppInfo> allApps;

    public LetterScrollListener(List<AppInfo> list, AppListFragment appListFragment, List<AppInfo> list2) {
        super(1);
        this.apps = list;
        this.fragment = appListFragment;
        this.allApps = list2;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        int dimension = 0;
        int position;
        if (Intrinsics.areEqual(str, "↑")) {
            position = 0;
        } else if (Intrinsics.areEqual(str, "#")) {
            // Last app whose name starts with a Latin letter
            ListIterator<AppInfo> listIterator = this.apps.listIterator(this.apps.size());
            int i = -1;
            while (listIterator.hasPrevious()) {
                String str2 = listIterator.previous().name;
                boolean z2 = false;
                if (str2 != null) {
                    Pattern compile = Pattern.compile("^[a-zA-Z].*");
                    if (compile.matcher(str2).matches()) {
                        z2 = true;
                    }
                }
                if (z2) {
                    // After previous(), nextIndex() is the index of the element just returned.
                    i = listIterator.nextIndex();
                    break;
                }
            }
            List<AppInfo> list = this.allApps;
            // Moves one past the last Latin-named app when allApps has room: last match at index 9
            // with 20 apps gives 10, so position 6. With no match i goes from -1 to 0 whenever
            // allApps is not empty, giving position 4.
            if (i + 1 < list.size()) {
                i++;
            }
            if (i != -1) {
                position = (i / 5) + 4;
            } else {
                position = -1;
            }
        } else {
            // Finds the first app whose name, upper-cased in the English locale, starts with the
            // selected string; the compare is case-sensitive, so "apple" matches "A" but not "a".
            Iterator<AppInfo> it = this.apps.iterator();
            int i2 = 0;
            while (true) {
                if (!it.hasNext()) {
                    i2 = -1;
                    break;
                }
                String str3 = it.next().name;
                boolean z = false;
                if (str3 != null) {
                    Locale locale = Locale.ENGLISH;
                    String upperCase = str3.toUpperCase(locale);
                    if (StringsKt.startsWith(upperCase, str, false)) {
                        z = true;
                    }
                }
                if (z) {
                    break;
                }
                i2++;
            }
            if (i2 != -1) {
                position = (i2 / 5) + 4;
            } else {
                position = -1;
            }
        }
        if (position != -1) {
            View view = this.fragment.getView();
            LinearLayoutManager linearLayoutManager = null;
            RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_apps));
            RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) layoutManager;
            }
            if (linearLayoutManager != null) {
                // Without a context or resources the offset stays 0 and the scroll still happens.
                Context context = this.fragment.getContext();
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        dimension = (int) resources.getDimension(R.dimen.launcher_item_arrow_height_plus_hide_height);
                    }
                }
                linearLayoutManager.scrollToPositionWithOffset(position, dimension);
            }
        }
        String str4 = this.fragment.logTag;
        return Unit.INSTANCE;
    }
}
