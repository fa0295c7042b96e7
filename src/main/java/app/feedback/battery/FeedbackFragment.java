/*
 * Runs the feedback form: d0 wires the five category tags, the suggestion and email fields, a
 * three-column picture grid, the submit button and a layout listener onto views found through M.
 * It then observes two LiveData values of the FeedbackViewModel. Tag clicks, text watchers and the
 * picture adapter all reach the view model through getViewModel, which reads it from the Lazy
 * field. E passes the outcome of request code 200 to the view model's upload channel.
 */
package app.feedback.battery;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.pictures.PicturesAdapter;
import app.invite.FeedbackViewModel;
import app.ui.BaseFragment;
import app.ui.BasePermissionActivity;

import com.miderex.lightsail.slider.model.Picture;
import com.miderex.lightsail.widget.OkConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SpreadBuilder;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FeedbackFragment extends BaseFragment {
    public static final int NONE;
    public LoadingFragment feedbackHelper;
    public View rootView;
    public final Lazy viewModel;

    static {
        NONE = 0;
    }

    /**
     * FactoryProducer returns getViewModelFactory's factory, which is handed along with the view
     * model class to build the Lazy that getViewModel reads.
     */
    public FeedbackFragment() {
        final class FactoryProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                BaseFragment fragment = FeedbackFragment.this;
                int none = FeedbackFragment.NONE;
                return fragment.getViewModelFactory();
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        viewModel = b0.i.b.k.y(this, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), new unnamed.ViewModelStoreProvider(20, this), factoryProducer);
    }

    @Override
    public void E(int requestCode, int resultCode, Intent intent) {
        super.E(requestCode, resultCode, intent);
        Uri uri = null;
        if (requestCode != 200) {
            return;
        }
        // -1 is RESULT_OK, so the returned intent's data Uri is offered, or null when no intent
        // came back. Any other result, such as a cancel, offers null, so a value is offered for
        // every result of this request.
        if (resultCode == -1) {
            getViewModel().getUploadChannel().offer(intent != null ? intent.getData() : uri);
            return;
        }
        getViewModel().getUploadChannel().offer(null);
    }

    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        e0.v.c.j.e(layoutInflater, "inflater");
        // The layout is inflated with attach set to false so the caller adds it to the container;
        // the same view is kept in rootView and returned.
        View inflate = layoutInflater.inflate(R.layout.fragment_feedback, viewGroup, false);
        e0.v.c.j.d(inflate, "inflater.inflate(R.layout.fragment_feedback, container, false)");
        this.rootView = inflate;
        if (inflate != null) {
            return inflate;
        }
        e0.v.c.j.l("root");
        throw null;
    }

    @Override
    public void d0(View view, Bundle bundle) {
        e0.v.c.j.e(view, "view");
        // Tag order here defines option numbers. The tag listener stores the clicked tag's index
        // in this list, so tv_feedback_5 is option 0 and tv_feedback_1 to tv_feedback_4 are
        // options 1 to 4.
        ArrayList compoundButtons = CollectionsKt.arrayListOf(new TextView[]{(TextView) this.M.findViewById(R.id.tv_feedback_5), (TextView) this.M.findViewById(R.id.tv_feedback_1), (TextView) this.M.findViewById(R.id.tv_feedback_2), (TextView) this.M.findViewById(R.id.tv_feedback_3), (TextView) this.M.findViewById(R.id.tv_feedback_4)});
        // When tv_feedback_5 exists, it starts selected with the same state its click handler
        // sets: the enabled flag is true only for non-blank suggestion text, and the hint ends in
        // a red asterisk.
        if (this.M.findViewById(R.id.tv_feedback_5) != null) {
            ((TextView) this.M.findViewById(R.id.tv_feedback_5)).setSelected(true);
            getViewModel().setEnabled(!TextUtils.isEmpty(StringsKt.trim(((EditText) this.M.findViewById(R.id.ev_feedback_suggestion)).getText())));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFF0000"));
            spannableStringBuilder.append(w(R.string.feedback_suggestion_hint)).append(" *", foregroundColorSpan, 18);
            ((EditText) this.M.findViewById(R.id.ev_feedback_suggestion)).setHint(spannableStringBuilder);
        }
        Iterator it = compoundButtons.iterator();
        while (it.hasNext()) {
            TextView textView = (TextView) it.next();
            // Every tag gets the same list, so any click can clear the other tags and look up its
            // own index.
            textView.setOnClickListener(new FeedbackTagClickListener(textView, compoundButtons, this));
        }
        // This animator runs 0, 1, 0, 1 over 600 ms, and its listener copies each value into the
        // suggestion outline's alpha, so the outline blinks twice and ends fully shown. It is
        // passed to the suggestion text watcher together with the tag list.
        ValueAnimator duration = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f, 0.0f, 1.0f}).setDuration(600);
        duration.addUpdateListener(new OutlineAlphaListener(this));
        ((TextView) this.M.findViewById(R.id.tv_feedback_suggestion_left_count)).setText(String.valueOf(200));
        ((TextView) this.M.findViewById(R.id.ev_feedback_suggestion)).addTextChangedListener(new SuggestionTextWatcher(this, duration, compoundButtons));
        // A second 600 ms animator with the same curve drives the email outline through its own
        // listener and goes to the email text watcher.
        ValueAnimator duration2 = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f, 0.0f, 1.0f}).setDuration(600);
        duration2.addUpdateListener(new EmailOutlineAnimatorListener(this));
        ((TextView) this.M.findViewById(R.id.tv_feedback_email_error)).setVisibility(8);
        ((TextView) this.M.findViewById(R.id.et_feedback_email)).addTextChangedListener(new EmailTextWatcher(duration2, this));
        // Put the character filter in front of the filters the fields already have.
        EditText editText = (EditText) this.M.findViewById(R.id.ev_feedback_suggestion);
        SpreadBuilder suggestionSpread = new SpreadBuilder(2);
        suggestionSpread.add(new SpecialCharFilter());
        InputFilter[] filters = ((EditText) this.M.findViewById(R.id.ev_feedback_suggestion)).getFilters();
        e0.v.c.j.d(filters, "ev_feedback_suggestion.filters");
        // addSpread appends the field's current filters after the new one, so earlier filters
        // still apply and SpecialCharFilter sees the typed text first.
        suggestionSpread.addSpread(filters);
        editText.setFilters((InputFilter[]) suggestionSpread.toArray(new InputFilter[suggestionSpread.size()]));
        EditText editText2 = (EditText) this.M.findViewById(R.id.et_feedback_email);
        SpreadBuilder emailSpread = new SpreadBuilder(2);
        emailSpread.add(new SpecialCharFilter());
        InputFilter[] filters2 = ((EditText) this.M.findViewById(R.id.et_feedback_email)).getFilters();
        e0.v.c.j.d(filters2, "et_feedback_email.filters");
        emailSpread.addSpread(filters2);
        editText2.setFilters((InputFilter[]) emailSpread.toArray(new InputFilter[emailSpread.size()]));
        ((RecyclerView) this.M.findViewById(R.id.rv_pics)).setLayoutManager(new GridLayoutManager(i(), 3, 1, false));
        RecyclerView recyclerView = (RecyclerView) this.M.findViewById(R.id.rv_pics);
        List pictures = CollectionsKt.mutableListOf(new Picture[]{new Picture(null, null)});
        androidx.fragment.app.FragmentActivity activity = f();
        // PicturesAdapter gets the hosting activity only when it is a BasePermissionActivity, and
        // null otherwise, along with the view model and the same RecyclerView.
        recyclerView.setAdapter(new PicturesAdapter(pictures, activity instanceof BasePermissionActivity ? (BasePermissionActivity) activity : null, getViewModel(), (RecyclerView) this.M.findViewById(R.id.rv_pics), 3));
        ((TextView) this.M.findViewById(R.id.tv_submit)).setOnClickListener(new FeedbackSubmitClickListener(this));
        // Each Boolean from isSendingLiveData becomes the submit button's enabled state.
        getViewModel().isSendingLiveData.observe(y(), new SubmitEnabledObserver(this));
        getViewModel().feedbackTextLiveData.observe(y(), new FeedbackResultObserver(this));
        ((OkConstraintLayout) this.M.findViewById(R.id.cl_feedback_root)).addOnLayoutChangeListener(new KeyboardLayoutListener(this));
    }

    public final FeedbackViewModel getViewModel() {
        return (FeedbackViewModel) this.viewModel.getValue();
    }

    /** Rejects input that contains surrogate characters or other symbols such as emoji. */
    public final class SpecialCharFilter implements InputFilter {
        public SpecialCharFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean blocked;
            e0.v.c.j.e(source, "source");
            e0.v.c.j.e(dest, "dest");
            // An empty insertion, such as a deletion, returns null, which keeps the change
            // unaltered.
            if (!(start < end)) {
                return null;
            }
            while (true) {
                if (Character.getType(source.charAt(start)) == 19 || Character.getType(source.charAt(start)) == 28) {
                    blocked = true;
                } else {
                    blocked = false;
                }
                if (blocked) {
                    // Returning an empty string drops the whole inserted range, not just the
                    // offending character; pasting "ab" followed by an emoji inserts nothing.
                    return "";
                }
                if (start + 1 >= end) {
                    // Reaching the last character with nothing blocked returns null, which accepts
                    // the input as typed.
                    return null;
                }
                start++;
            }
        }
    }
}
