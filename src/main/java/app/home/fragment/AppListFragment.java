/*
 * Hosts the app list inside an enclosing BottomSheetLayout and maps the sheet's slide progress,
 * from 0 to 1, onto the sheet's own offset, the first two list rows, the list header, the view_bg
 * background and the letter side bar. onViewCreated finds the sheet by walking up the view
 * parents, registers listObserver and countObserver with observeForever, reads topHideHeight and
 * applies progress 0 so the first frame matches the start state. N removes both observers again.
 * The view model is resolved lazily through getViewModel from the Lazy built in the constructor.
 */
package app.home.fragment;

import android.animation.FloatEvaluator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsRepository;
import app.home.HomeViewModel;
import app.connection.ui.AppListAdapter;
import app.home.model.AppInfo;
import app.ui.BaseFragment;

import androidx.lifecycle.Observer;

import com.miderex.lightsail.widget.BottomSheetLayout;
import com.miderex.lightsail.widget.SideBar;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.Objects;

import lightsail.vpn.free.proxy.unblock.R;

import unnamed.ViewModelStoreProvider;

public final class AppListFragment extends BaseFragment implements BottomSheetLayout.ProgressListener {
    public static final int DEFAULT_STATE;
    /**
     * Null until onViewCreated finds a BottomSheetLayout ancestor, and stays null if there is
     * none, so every use checks it first.
     */
    public BottomSheetLayout bottomSheet;
    /**
     * Maps progress linearly onto the range 0.2 to 0.95, which becomes the alpha of view_bg.
     */
    public final FloatEvaluator evaluator;
    public AppListAdapter sectionAdapter;
    public final Observer<Integer> countObserver;
    public final Observer<List<AppInfo>> listObserver;
    public View rootView;
    /**
     * Read from a dimension resource in onViewCreated; view_bg is pushed down by (1 - progress)
     * times this value.
     */
    public float topHideHeight;
    public final Lazy viewModel;
    public boolean initialized;
    /**
     * Progress below this value hides the side bar; above it, the bar's alpha grows from 0 at the
     * anchor to 1 at progress 1.
     */
    public float anchor;

    /**
     * Applies one progress value to every dependent view; each view lookup is null-checked, so a
     * call made before a view exists changes only what is present.
     */
    public void applySlideProgress(float progress) {
        BottomSheetLayout bottomSheetLayout = this.bottomSheet;
        if (bottomSheetLayout != null) {
            bottomSheetLayout.setClipToOutline(true);
        }
        BottomSheetLayout bottomSheetLayout2 = this.bottomSheet;
        if (bottomSheetLayout2 != null) {
            bottomSheetLayout2.setProgress(progress);
            float f2 = bottomSheetLayout2.slideEndProgress;
            // The sheet's offset is spread over the first part of the progress: with
            // slideEndProgress 0.5 and progress 0.25, f3 is 0.5 and the sheet sits at half of
            // slideOffset; from 0.5 upward the translation is 0.
            float f3 = progress <= f2 ? progress / f2 : 1.0f;
            float f4 = bottomSheetLayout2.slideOffset * (1 - f3);
            if (f4 != bottomSheetLayout2.getTranslationY()) {
                bottomSheetLayout2.setTranslationY(f4);
            }
            bottomSheetLayout2.invalidate();
        }
        AppListAdapter appListAdapter2 = this.sectionAdapter;
        if (appListAdapter2 != null) {
            View view2 = getView();
            RecyclerView recyclerView2 = view2 == null ? null : (RecyclerView) view2.findViewById(R.id.rv_apps);
            // Rows are matched by holder type below, so if the first two children are other kinds
            // of rows they are simply left alone.
            if (recyclerView2 != null && recyclerView2.getChildCount() >= 2) {
                RecyclerView.ViewHolder childViewHolder = recyclerView2.getChildViewHolder(recyclerView2.getChildAt(0));
                RecyclerView.ViewHolder childViewHolder2 = recyclerView2.getChildViewHolder(recyclerView2.getChildAt(1));
                AppListAdapter.ArrowViewHolder arrowViewHolder = childViewHolder instanceof AppListAdapter.ArrowViewHolder ? (AppListAdapter.ArrowViewHolder) childViewHolder : null;
                if (arrowViewHolder != null) {
                    arrowViewHolder.arrowView.setSelected(progress == 1.0f);
                    // The recommend layout slides up from hideHeight at progress 0 to its resting
                    // place at progress 1.
                    arrowViewHolder.recommendLayout.setTranslationY((1 - progress) * arrowViewHolder.hideHeight);
                    if (progress < arrowViewHolder.alphaThreshold) {
                        arrowViewHolder.recommendText.setAlpha(0.0f);
                        arrowViewHolder.dividerLine.setAlpha(0.0f);
                        arrowViewHolder.arrowContainer.setAlpha(1.0f);
                    } else {
                        // Above the threshold the recommend text fades in as the arrow fades out:
                        // with alphaThreshold 0.6 and progress 0.8, f5 is 0.5 for both.
                        float f5 = (progress - arrowViewHolder.alphaThreshold) / (1 - arrowViewHolder.alphaThreshold);
                        arrowViewHolder.recommendText.setAlpha(f5);
                        arrowViewHolder.dividerLine.setAlpha(f5);
                        arrowViewHolder.arrowContainer.setAlpha(1 - f5);
                    }
                }
                AppListAdapter.AppsViewHolder appsViewHolder = childViewHolder2 instanceof AppListAdapter.AppsViewHolder ? (AppListAdapter.AppsViewHolder) childViewHolder2 : null;
                if (appsViewHolder != null) {
                    RecyclerView recyclerView3 = appsViewHolder.adapter.recyclerView;
                    View view3 = appsViewHolder.itemView;
                    Objects.requireNonNull(recyclerView3);
                    // When the apps row sits at adapter position 1, its names fade in over the
                    // first tenth of the progress, so progress 0.05 gives alpha 0.5; in any other
                    // position they are only made visible.
                    if (recyclerView3.getChildAdapterPosition(view3) == 1) {
                        for (TextView textView : appsViewHolder.appNameViews) {
                            textView.setAlpha(progress < 0.1 ? progress / 0.1f : 1.0f);
                        }
                    } else {
                        for (TextView textView2 : appsViewHolder.appNameViews) {
                            textView2.setVisibility(0);
                        }
                    }
                }
                // The header has no fade: it switches from hidden to fully shown at progress 0.9.
                appListAdapter2.headerView.setAlpha(!(progress >= 0.9) ? 0.0f : 1.0f);
            }
        }
        // FloatEvaluator gives 0.2 + progress * 0.75, so progress 0 yields 0.2 and progress 1
        // yields 0.95.
        Object evaluate = this.evaluator.evaluate(progress, (Number) Float.valueOf(0.2f), (Number) Float.valueOf(0.95f));
        View view4 = getView();
        View findViewById = view4 == null ? null : view4.findViewById(R.id.view_bg);
        if (findViewById != null) {
            findViewById.setAlpha(((Number) evaluate).floatValue());
        }
        View view5 = getView();
        View findViewById2 = view5 == null ? null : view5.findViewById(R.id.view_bg);
        if (findViewById2 != null) {
            findViewById2.setTranslationY((1 - progress) * this.topHideHeight);
        }
        float f6 = this.anchor;
        // For example, with anchor 0.5 and progress 0.75, f7 is 0.5.
        float f7 = (progress - f6) / (1 - f6);
        // The letter side bar only shows above the anchor
        if (progress < f6) {
            View view6 = getView();
            SideBar sideBar = (SideBar) (view6 != null ? view6.findViewById(R.id.sb_letter) : null);
            if (sideBar != null) {
                sideBar.setVisibility(8);
            }
            // Returning here means the negative f7 that any progress below the anchor produces is
            // never applied as alpha.
            return;
        }
        View view7 = getView();
        SideBar sideBar2 = (SideBar) (view7 == null ? null : view7.findViewById(R.id.sb_letter));
        if (sideBar2 != null) {
            sideBar2.setVisibility(0);
        }
        View view8 = getView();
        SideBar sideBar3 = (SideBar) (view8 != null ? view8.findViewById(R.id.sb_letter) : null);
        if (sideBar3 != null) {
            sideBar3.setAlpha(f7);
        }
    }

    /**
     * Jumps without animation to adapter position 0, the top of the list.
     */
    public final void scrollListToTop() {
        RecyclerView recyclerView;
        View view = getView();
        if (view == null) {
            recyclerView = null;
        } else {
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_apps);
        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * Sets up the lazy view model and creates both observers once, so the instances registered in
     * onViewCreated are the same ones N later removes.
     */
    public AppListFragment() {
        final class FactoryProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                AppListFragment appListFragment = AppListFragment.this;
                int state = AppListFragment.DEFAULT_STATE;
                return appListFragment.getViewModelFactory();
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        // The view model class, a store provider and factoryProducer are combined into a Lazy,
        // which is only resolved when getViewModel first reads it.
        Lazy createViewModelLazy = b0.i.b.k.y(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProvider(10, this), factoryProducer);
        this.viewModel = createViewModelLazy;
        this.countObserver = new AdTypeObserver(this);
        this.listObserver = new AppListObserver(this);
        this.evaluator = new FloatEvaluator();
        this.anchor = 0.5f;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; it is kept in rootView so onViewCreated
        // can walk up from it to the sheet.
        View inflate = layoutInflater.inflate(R.layout.fragment_launcher, container, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public void N() {
        this.K = true;
        getViewModel().serversLiveData.removeObserver(this.listObserver);
        AdsRepository.Companion.getInstance().adTypeLive.removeObserver(this.countObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View view2 = getView();
        RecyclerView recyclerView = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.rv_apps));
        getContext();
        // A vertical, non-reversed linear layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        View view3 = this.rootView;
        // Find the enclosing bottom sheet
        ViewParent parent = view3.getParent();
        // Stops at the nearest BottomSheetLayout ancestor, or at the top of the hierarchy when
        // none is found.
        while (true) {
            if (parent == null) {
                break;
            } else if (parent instanceof BottomSheetLayout) {
                this.bottomSheet = (BottomSheetLayout) parent;
                break;
            } else {
                parent = parent.getParent();
            }
        }
        // observeForever ignores the fragment lifecycle, so these observers stay registered until
        // N removes them.
        getViewModel().serversLiveData.observeForever(this.listObserver);
        AdsRepository.Companion.getInstance().adTypeLive.observeForever(this.countObserver);
        requireContext().getResources().getDimension(R.dimen.launcher_content_padding_horizontal);
        this.topHideHeight = requireContext().getResources().getDimension(R.dimen.launcher_top_hide_height);
        // Progress 0 is applied before the sheet listeners are set, so the views start in their
        // start state.
        applySlideProgress(0.0f);
        BottomSheetLayout bottomSheetLayout = this.bottomSheet;
        if (bottomSheetLayout != null) {
            bottomSheetLayout.setActionListener(new SheetStateCallback(this));
        }
        BottomSheetLayout bottomSheetLayout2 = this.bottomSheet;
        if (bottomSheetLayout2 != null) {
            bottomSheetLayout2.setOpenListener(new SheetExpandListener(this));
        }
    }

    /**
     * The first call creates the view model through the Lazy; later calls return the same
     * instance.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel.getValue();
    }

    static {
        DEFAULT_STATE = 0;
    }
}
