/*
 * Fragment listing the app's languages. M inflates fragment_language and keeps it in root. d0 then
 * gives the rv_language RecyclerView a LinearLayoutManager, reads the languages and languages_code
 * string arrays into lists, and builds a LanguageAdapter from both lists, the list view and the
 * host activity.
 */
package app.feedback.battery;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CoroutineUtils;
import app.feedback.pictures.LanguageAdapter;
import app.ui.BaseFragment;

import com.miderex.lightsail.slider.ui.activity.LanguageActivity;

import e0.v.c.j;

import java.util.List;

import kotlin.collections.EmptyList;

import lightsail.vpn.free.proxy.unblock.R;

public final class LanguageFragment extends BaseFragment {

    /**
     * Set by M to the inflated layout before it is returned; nothing else in this class reads it.
     */
    public View root;

    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j.e(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_language, viewGroup, false);
        j.d(inflate, "inflater.inflate(R.layout.fragment_language, container, false)");
        this.root = inflate;
        // inflate was just stored in root. Only if it is null does the code call j.l with "root"
        // and then throw null, which raises a NullPointerException.
        if (inflate != null) {
            return inflate;
        }
        j.l("root");
        throw null;
    }

    @Override
    public void d0(View view, Bundle bundle) {
        j.e(view, "view");
        View view1 = M;
        RecyclerView languageList = (RecyclerView) (view1 == null ? null : view1.findViewById(R.id.rv_language));
        // d0 needs M to contain rv_language, since the result of this lookup is used without a
        // null check.
        languageList.setLayoutManager(new LinearLayoutManager(i(), 1, false));
        Context context = i();
        Resources resources;
        String[] stringArray;
        List list = null;
        // Each array becomes a list only when i() and its resources are non-null. Otherwise the
        // EmptyList fallback below applies, so when i() returns null both lists are empty.
        if (context != null && (resources = context.getResources()) != null
                && (stringArray = resources.getStringArray(R.array.languages)) != null) {
            list = CoroutineUtils.toList(stringArray);
        }
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        Context context2 = i();
        Resources resources2;
        String[] stringArray2;
        List list2 = null;
        if (context2 != null && (resources2 = context2.getResources()) != null
                && (stringArray2 = resources2.getStringArray(R.array.languages_code)) != null) {
            list2 = CoroutineUtils.toList(stringArray2);
        }
        if (list2 == null) {
            list2 = EmptyList.INSTANCE;
        }
        // rv_language is looked up twice more: one result receives the adapter, and the other is
        // checked with j.d and passed into the adapter's constructor.
        View view2 = M;
        RecyclerView recyclerView = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.rv_language));
        View view3 = M;
        View listView = view3 == null ? null : view3.findViewById(R.id.rv_language);
        j.d(listView, "rv_language");
        androidx.fragment.app.FragmentActivity activity = f();
        // Only a host that is a LanguageActivity is passed on; any other result of f(), including
        // null, gives the adapter null.
        LanguageAdapter languageAdapter = new LanguageAdapter(list, list2, (RecyclerView) listView, activity instanceof LanguageActivity ? (LanguageActivity) activity : null);
        recyclerView.setAdapter(languageAdapter);
    }
}
