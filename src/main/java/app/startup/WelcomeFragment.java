/*
 * Shows a three-page welcome pager with one indicator dot per page and three tappable texts:
 * accept, policy and tos. The constructor sets up viewModel, whose factory supplier returns
 * getViewModelFactory(), and lists the three page layouts in order. M inflates the root layout. d0
 * then finds the dots, selects the first one, puts a LayoutPagerAdapter over the layout list,
 * keeps the selected dot in step with the current page, and gives each text a listener that holds
 * this fragment.
 */
package app.startup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.BaseFragment;
import app.welcome.pager.LayoutPagerAdapter;

import com.miderex.lightsail.welcome.WelcomeViewModel;

import e0.v.c.j;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;

import unnamed.ViewModelStoreProvider;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

public final class WelcomeFragment extends BaseFragment {
    public static final int INITIAL_PAGE;

    /**
     * Read through getValue() by AcceptClickListener, which cancels the view model's coroutine
     * scope.
     */
    public final Lazy viewModel;
    /**
     * The list order is the page order: position 0 is layout_welcome1 and position 2 is
     * layout_welcome3. The adapter's count is this list's size, 3.
     */
    public final ArrayList<Integer> layoutIds;
    public View rootView;
    /**
     * Assigned in d0. If a page change arrives while it is still null, the page listener ends in
     * an exception.
     */
    public List<? extends View> dots;

    static {
        INITIAL_PAGE = 0;
    }

    public WelcomeFragment() {
        FactoryProvider factoryProvider = new FactoryProvider();
        this.viewModel = b0.i.b.k.y(this, Reflection.getOrCreateKotlinClass(WelcomeViewModel.class), new ViewModelStoreProvider(25, this),
            factoryProvider);
        this.layoutIds = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(R.layout.layout_welcome1),
            Integer.valueOf(R.layout.layout_welcome2), Integer.valueOf(R.layout.layout_welcome3)});
    }

    /**
     * Passed as the factory supplier when viewModel is built; each invoke returns
     * getViewModelFactory() from this fragment.
     */
    private final class FactoryProvider extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            BaseFragment fragment = WelcomeFragment.this;
            int initialPage = WelcomeFragment.INITIAL_PAGE;
            return fragment.getViewModelFactory();
        }

        private FactoryProvider() {
            super(0);
        }
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j.e(inflater, "inflater");

        // The view is kept in rootView and also returned. Passing attachToRoot as false leaves
        // adding it to the container to the caller.
        rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
        j.d(rootView, "inflater.inflate(R.layout.fragment_welcome, container, false)");
        if (rootView == null) {
            j.l("root");
            throw null;
        }
        return rootView;
    }

    @Override
    public void d0(View view, Bundle savedInstanceState) {
        j.e(view, "view");

        // The dots are stored in page order, so a list index equals a pager position.
        View[] views = new View[3];
        views[0] = M == null ? null : M.findViewById(R.id.view_dot1);
        views[1] = M == null ? null : M.findViewById(R.id.view_dot2);
        views[2] = M == null ? null : M.findViewById(R.id.view_dot3);
        dots = CollectionsKt.arrayListOf(views);
        (M == null ? null : M.findViewById(R.id.view_dot1)).setSelected(true);
        ((ViewPager) (M == null ? null : M.findViewById(R.id.vp_welcome)))
            .setAdapter(new LayoutPagerAdapter(layoutIds));
        ((ViewPager) (M == null ? null : M.findViewById(R.id.vp_welcome)))
            .addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    Iterable dots_ = dots;
                    // Ends in an exception if dots was never assigned.
                    if (dots_ == null) {
                        j.l("dots");
                        throw null;
                    }

                    // Only the dot of the current page is selected
                    int index = 0;
                    // Example: position 1 selects dot 1 and clears dots 0 and 2. The index counts
                    // from 0 alongside the loop.
                    for (Object dot : dots_) {
                        int nextIndex = index + 1;
                        // index goes negative only on int overflow, which a three-item list cannot
                        // reach.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ((View) dot).setSelected(index == position);
                        index = nextIndex;
                    }
                }
            });
        ((TextView) (M == null ? null : M.findViewById(R.id.tv_accept_and_continue)))
            .setOnClickListener(new AcceptClickListener(this));
        ((TextView) (M == null ? null : M.findViewById(R.id.tv_policy)))
            .setOnClickListener(new PolicyClickListener(this));
        ((TextView) (M == null ? null : M.findViewById(R.id.tv_tos)))
            .setOnClickListener(new TosClickListener(this));
    }

}
