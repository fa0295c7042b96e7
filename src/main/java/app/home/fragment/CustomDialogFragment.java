/*
 * Builds and shows a configurable modal dialog: an optional header image, a title, content text
 * split into lines, an optional native ad slot and one or two buttons. A Builder (or one of the
 * DialogPresets factories that use it) fills the fragment's public fields before the dialog is
 * shown. onCreateView inflates the base layout, and onViewCreated then reads those fields once to
 * fill in the views and to inflate a button layout chosen by the button count, by whether an ad
 * loaded, and by dialogType. onStart sizes the window and applies the cancel flags, and
 * onDestroyView clears the button list.
 */
package app.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.miderex.lightsail.AppApplication;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.ads.ShowDoubleConfirmNativeAction;
import app.datasource.AdStateStore;
import app.image.IconRequestManager;
import app.ui.BaseDialogFragment;
import app.ui.LocaleUtils;
import app.vpn.service.VpnApplication;
import app.proxy.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import lightsail.vpn.free.proxy.unblock.R;
import kotlin.jvm.internal.Ref;

/**
 * The fields below are plain public state that the Builder and the presets write directly; nothing
 * is read back until the view exists, so every field must be set before the fragment's view is
 * created.
 */
public final class CustomDialogFragment extends BaseDialogFragment {

    public static final DialogPresets Companion = null;
    /**
     * Pixel margin written to the bottom of every button container found in the inflated button
     * layout; it stays 0 unless a preset sets it.
     */
    public int buttonMarginBottom;
    /**
     * Pixel margin written to the top of every button container in the button layout, alongside
     * buttonMarginBottom; it stays 0 unless a preset sets it.
     */
    public int buttonMarginTop;
    /**
     * Passed to both setCancelable and setCanceledOnTouchOutside in onStart, so back press and
     * outside taps follow the same rule; the default false keeps the dialog open for both.
     */
    public boolean cancelable;
    /**
     * Drawable for iv_header_image; its intrinsic width and height also set the image's aspect
     * ratio, and a null icon gives the ratio "0:0".
     */
    public Drawable icon;
    public ClickListener listener;
    public boolean showAds;
    public String title;
    /**
     * One entry per paragraph shown in ll_content; when it is empty the content container is
     * hidden entirely.
     */
    public List<String> contentLines = CollectionsKt.emptyList();
    /**
     * Header image layout mode: 2 applies horizontal and top margins plus an aspect ratio, 1
     * applies only the ratio, and any other value leaves the inflated layout as it is.
     */
    public int imageStyle = 2;
    /**
     * Title placement: 4 shows the title in tv_header_title and hides tv_title, and every other
     * value does the reverse.
     */
    public int titleStyle = 3;
    /**
     * Each triple is (text, listener, optional drawable resource id); index 0 feeds the single,
     * left or cancel button and index 1 the right or yes button, and onViewCreated rejects more
     * than two entries.
     */
    public List<Triple<CharSequence, ClickListener, Integer>> buttons = new ArrayList<>();

    /**
     * The four corner radii are passed, in the order top-left, top-right, bottom-right,
     * bottom-left, to the GranularRoundedCorners transform of the header image; all default to 0,
     * which leaves the corners square.
     */
    public float cornerRadiusBottomLeft;

    public float cornerRadiusBottomRight;

    public float cornerRadiusTopLeft;

    public float cornerRadiusTopRight;
    /**
     * Sets iv_close to visible or gone at the end of onViewCreated.
     */
    public boolean closeVisible = true;
    /**
     * Picks the window width dimension in onStart, the ad type requested for the ad slot, and one
     * of the one-button layouts; the default -1 selects the standard width and no matching ad
     * type.
     */
    public int dialogType = -1;

    static {
        Intrinsics.checkNotNullExpressionValue(CustomDialogFragment.class.getSimpleName(), "CustomDialogFragment::class.java.simpleName");
    }

    /**
     * Creates its CustomDialogFragment eagerly, and each setter writes into that instance and
     * returns the builder so calls can be chained; callers read the result from the dialog field.
     */
    public static final class Builder  {
        public CustomDialogFragment dialog = new CustomDialogFragment();
        public Context context;


        /**
         * Mirrors a Kotlin default argument: with mask 2, the titleStyle passed in is replaced by
         * 3. For example, setTitle$default(b, id, 0, 2) ends up calling setTitle(id, 3).
         */
        public static Builder setTitle$default(Builder builder, int titleId, int titleStyle, int mask) {
            // bit 2 of the mask means the title style argument was omitted
            if ((mask & 2) != 0) {
                titleStyle = 3;
            }
            builder.setTitle(titleId, titleStyle);
            return builder;
        }

        /**
         * The triple is stored with a null icon slot, so the icon views tied to these buttons are
         * hidden in onViewCreated; the order of addButton calls decides which slot (0 or 1) a
         * button fills.
         */
        public Builder addButton(CharSequence charSequence, Integer drawableId, ClickListener clickListener) {
            Intrinsics.checkNotNullParameter(charSequence, "text");
            Intrinsics.checkNotNullParameter(clickListener, "listener");
            this.dialog.buttons.add(new Triple<>(charSequence, clickListener, null));
            return this;
        }


        /**
         * Resolves the string through the builder's localized context instead of the fragment's,
         * then splits it into contentLines with CoroutineUtils.toLines, replacing any earlier
         * content.
         */
        public Builder setContentRes(int id) {
            CustomDialogFragment customDialogFragment = this.dialog;
            String string = getMyContext().getString(id);
            Intrinsics.checkNotNullExpressionValue(string, "getMyContext().getString(id)");
            customDialogFragment.contentLines = CoroutineUtils.toLines(string);
            return this;
        }

        /**
         * Replaces any earlier content with the given text split into lines by
         * CoroutineUtils.toLines.
         */
        public Builder setContent(String str) {
            Intrinsics.checkNotNullParameter(str, "content");
            this.dialog.contentLines = CoroutineUtils.toLines(str);
            return this;
        }

        /**
         * Builds a context from VpnApplication.appContext localized to AppApplication.language on
         * first use and caches it, so every resource the builder reads later uses the same
         * language, even if AppApplication.language changes afterwards.
         */
        public Context getMyContext() {
            if (this.context == null) {
                Context context = VpnApplication.appContext;
                Intrinsics.checkNotNull(context);
                this.context = LocaleUtils.createLocalizedContext(context, AppApplication.language);
            }
            Context context2 = this.context;
            Intrinsics.checkNotNull(context2);
            return context2;
        }



        /**
         * Loads the drawable right away through the localized context and stores the style that
         * onViewCreated uses to lay out the header image.
         */
        public Builder setIcon(int drawableId, int i) {
            this.dialog.icon = getMyContext().getDrawable(drawableId);
            this.dialog.imageStyle = i;
            return this;
        }

        /**
         * Only stores the values; the radii are applied when onViewCreated loads the icon.
         */
        public Builder setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            this.dialog.cornerRadiusTopLeft = topLeft;
            this.dialog.cornerRadiusTopRight = topRight;
            this.dialog.cornerRadiusBottomRight = bottomRight;
            this.dialog.cornerRadiusBottomLeft = bottomLeft;
            return this;
        }

        /**
         * Resolves the title text immediately, so later changes to the language do not affect a
         * dialog that is already built.
         */
        public Builder setTitle(int titleId, int titleStyle) {
            this.dialog.title = getMyContext().getResources().getString(titleId);
            this.dialog.titleStyle = titleStyle;
            return this;
        }
    }

    /**
     * Callback type held in each button triple and in the listener field.
     */
    public interface ClickListener {
        void onClick();
    }

    /**
     * Empties the button list after the view goes away, so if the same instance creates its view
     * again, onViewCreated finds no buttons and the button slots show null text.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        buttons.clear();
    }

    /**
     * Applies window settings here rather than in onViewCreated, since the dialog window is
     * available once the fragment starts; each step is skipped if getDialog() or its window is
     * null.
     */
    @Override
    public void onStart() {
        super.onStart();
        // dialogType 1 takes dialog_width2, and every other value takes dialog_width.
        float dialogWidth = requireContext().getResources().getDimension(this.dialogType == 1 ? R.dimen.dialog_width2 : R.dimen.dialog_width);
        float displayWidth = requireContext().getResources().getDisplayMetrics().widthPixels;
        AppUtils appUtils = AppUtils.instance;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Caps the width so at least 16 dp stays free on each side. For example, with a 720 px
        // wide display, a 16 dp conversion of 32 px and a 700 px dimension, the maximum is 720 -
        // 64 = 656, so the window gets 656 px.
        float maxWidth = displayWidth - appUtils.dpToPx(requireContext, 16.0f) * 2;
        if (dialogWidth > maxWidth) {
            dialogWidth = maxWidth;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The height argument -1 is MATCH_PARENT, so the window fills the screen height
                // while the width stays capped.
                window.setLayout((int) dialogWidth, -1);
            }
        }

        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                // Dims the content behind the dialog at 0.8.
                window2.setDimAmount(0.8f);
            }
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // Uses the same flag for back-press cancel and outside-touch cancel.
            dialog3.setCancelable(this.cancelable);
        }
        Dialog dialog4 = getDialog();
        if (dialog4 != null) {
            dialog4.setCanceledOnTouchOutside(this.cancelable);
        }
    }

    /**
     * Fills the inflated layout in a fixed order: header image, title, content lines, ad slot,
     * then buttons and the close icon. The ad result has to be known before the buttons, because
     * it decides which one-button layout is inflated.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both lookups read iv_header_image; the request manager is created for that view, and the
        // icon is loaded into it with the corner radii, so a null icon still goes through the same
        // load call.
        IconRequestManager requestManager = CoroutineUtils.getIconRequestManager(getView() == null ? null : getView().findViewById(R.id.iv_header_image));
        requestManager.asDrawable().transform(new GranularRoundedCorners(this.cornerRadiusTopLeft, this.cornerRadiusTopRight, this.cornerRadiusBottomRight, this.cornerRadiusBottomLeft)).load(this.icon).into((ImageView) (getView() == null ? null : getView().findViewById(R.id.iv_header_image)));
        ConstraintLayout.LayoutParams layoutParams;
        // Style 2 sets the left, right and top margins from the same
        // dialog_custom_horizontal_margin dimension; each margin keeps its old value if the
        // context or its resources were unavailable.
        if (this.imageStyle == 2) {
            Context context = getContext();
            Float valueOf = context != null && context.getResources() != null ? Float.valueOf(context.getResources().getDimension(R.dimen.dialog_custom_horizontal_margin)) : null;
            Context context2 = getContext();
            Float valueOf2 = context2 != null && context2.getResources() != null ? Float.valueOf(context2.getResources().getDimension(R.dimen.dialog_custom_horizontal_margin)) : null;
            ImageView imageView = getView() == null ? null : getView().findViewById(R.id.iv_header_image);
            ViewGroup.LayoutParams layoutParams2 = imageView == null ? null : imageView.getLayoutParams();
            layoutParams = layoutParams2 instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams2 : null;
            if (layoutParams != null) {
                // valueOf and valueOf2 come from the same dimension, so the horizontal and top
                // margins always match.
                layoutParams.leftMargin = valueOf == null ? layoutParams.leftMargin : (int) valueOf.floatValue();
                layoutParams.rightMargin = valueOf == null ? layoutParams.rightMargin : (int) valueOf.floatValue();
                layoutParams.topMargin = valueOf2 == null ? layoutParams.topMargin : (int) valueOf2.floatValue();
                StringBuilder sb = new StringBuilder();
                Drawable iconDrawable = this.icon;
                sb.append(iconDrawable == null ? 0 : iconDrawable.getIntrinsicWidth());
                sb.append(':');
                Drawable drawable = this.icon;
                sb.append(drawable == null ? 0 : drawable.getIntrinsicHeight());
                // The ratio string is "width:height" from the icon's intrinsic size; for example,
                // a 600x300 icon gives "600:300", so the constraint layout keeps a 2:1 box for the
                // image.
                layoutParams.dimensionRatio = sb.toString();
            }
        } else if (this.imageStyle == 1) {
            ImageView imageView2 = getView() == null ? null : getView().findViewById(R.id.iv_header_image);
            ViewGroup.LayoutParams layoutParams3 = imageView2 == null ? null : imageView2.getLayoutParams();
            layoutParams = layoutParams3 instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams3 : null;
            if (layoutParams != null) {
                StringBuilder sb2 = new StringBuilder();
                Drawable iconDrawable2 = this.icon;
                sb2.append(iconDrawable2 == null ? 0 : iconDrawable2.getIntrinsicWidth());
                sb2.append(':');
                Drawable drawable2 = this.icon;
                sb2.append(drawable2 == null ? 0 : drawable2.getIntrinsicHeight());
                layoutParams.dimensionRatio = sb2.toString();
            }
        }
        TextView textView = null;
        // Exactly one of the two title views is made visible and receives the title text, and the
        // other is set to gone (visibility 8).
        if (this.titleStyle == 4) {
            TextView textView2 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_title);
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
            TextView textView3 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_header_title);
            if (textView3 != null) {
                textView3.setText(this.title);
                textView3.setVisibility(0);
            }
        } else {
            TextView textView4 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_header_title);
            if (textView4 != null) {
                textView4.setVisibility(8);
            }
            TextView textView5 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_title);
            if (textView5 != null) {
                textView5.setText(this.title);
                textView5.setVisibility(0);
            }
        }
        // Each content line becomes a new TextView appended to ll_content in list order, using
        // left gravity (3), the content text size in pixels and a fixed extra line spacing.
        LinearLayout linearLayout = getView() == null ? null : (LinearLayout) getView().findViewById(R.id.ll_content);
        if (linearLayout != null) {
            int i = 0;
            Iterator<String> it = this.contentLines.iterator();
            while (it.hasNext()) {
                String next = it.next();
                int i2 = i + 1;
                // Guards the index counter against integer overflow, as Kotlin's indexed iteration
                // does; in practice it is never negative for a list that fits in memory.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String str = next;
                TextView textView6 = new TextView(linearLayout.getContext());
                LinearLayout linearLayout2 = getView() == null ? null : (LinearLayout) getView().findViewById(R.id.ll_content);
                // The view is added before its layout params are read, because the LinearLayout
                // assigns default margin-capable params during addView; read before that, the
                // params would be null and the margin below would be skipped.
                linearLayout2.addView(textView6);
                textView6.setText(str);
                textView6.setTextColor(Color.BLACK);
                textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX, linearLayout.getContext().getResources().getDimension(R.dimen.dialog_custom_dialog_content_text_size));
                textView6.setGravity(3);
                // Adds 11.5 px of extra spacing between lines and keeps the view's current spacing
                // multiplier.
                textView6.setLineSpacing(11.5f, textView6.getLineSpacingMultiplier());
                ViewGroup.LayoutParams layoutParams4 = textView6.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams4 : null;
                if (marginLayoutParams != null) {
                    // The first line gets no top margin and each later line gets the content
                    // margin dimension, so the spacing only appears between paragraphs. With three
                    // lines, the margins are 0, m and m.
                    marginLayoutParams.topMargin = i == 0 ? 0 : (int) linearLayout.getContext().getResources().getDimension(R.dimen.dialog_custom_dialog_content_margin_top);
                }
                i = i2;
            }
        }
        // An empty content list hides the container, so no blank space is left under the title.
        if (this.contentLines.isEmpty()) {
            LinearLayout linearLayout3 = getView() == null ? null : (LinearLayout) getView().findViewById(R.id.ll_content);
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(8);
            }
        }
        boolean adShown = false;
        // When showAds is false, adShown stays false, so the button section below uses the no-ad
        // one-button layout when fewer than two buttons are set.
        if (this.showAds) {
            FrameLayout frameLayout = getView() == null ? null : (FrameLayout) getView().findViewById(R.id.fl_ads);
            if (frameLayout != null) {
                frameLayout.setVisibility(0);
            }
            FrameLayout frameLayout2 = getView() == null ? null : (FrameLayout) getView().findViewById(R.id.fl_ads);
            if (frameLayout2 != null) {
                AdsRepository companion = AdsRepository.Companion.getInstance();
                // Maps dialogType to the ad type requested: 1 gives 6, 2 gives 2, 3 gives 8, and
                // any other value gives -1.
                int adType = this.dialogType != 1 ? this.dialogType != 2 ? this.dialogType != 3 ? -1 : 8 : 2 : 6;
                // The blocking ad call is made only when the global disable flag is off and the
                // repository allows ads; otherwise adShown stays false.
                if (!AdStateStore.adsDisabled && companion.canShowAds()) {
                    Ref.BooleanRef resultRef = new Ref.BooleanRef();
                    // loads the native ad into the container on the main thread and waits for the result
                    adShown = (Boolean) CoroutineUtils.runBlocking(Dispatchers.getMain().getImmediate(), new ShowDoubleConfirmNativeAction(companion, null, frameLayout2, adType, resultRef, null));
                }
                // The ad container was made visible above, so it is hidden again when no ad was
                // shown, and its space collapses.
                if (!adShown) {
                    frameLayout2.setVisibility(8);
                }
            }
        }
        // Checked after the ad step, so a dialog with three or more buttons throws here while the
        // view is being set up, after the header, title, content and ad slot have already been
        // filled.
        if (this.buttons.size() > 2) {
            throw new IllegalArgumentException("buttons must less than 3");
        }
        ConstraintLayout constraintLayout = getView() == null ? null : (ConstraintLayout) getView().findViewById(R.id.cl_custom_dialog);
        if (constraintLayout != null) {
            // Chooses the button layout: two buttons give two_button2; otherwise no ad gives
            // one_button3, an ad with dialogType 1 gives one_button2, and an ad with any other
            // type gives one_button. With zero buttons a one-button layout is still inflated, with
            // null text. The layout is attached directly to cl_custom_dialog.
            LayoutInflater.from(constraintLayout.getContext()).inflate(this.buttons.size() == 2 ? R.layout.layout_custom_dialog_two_button2 : !adShown ? R.layout.layout_custom_dialog_one_button3 : this.dialogType == 1 ? R.layout.layout_custom_dialog_one_button2 : R.layout.layout_custom_dialog_one_button, constraintLayout, true);
            // Each lookup below is null-checked in turn, so views whose ids are absent from the
            // chosen button layout are skipped and one code path covers every layout variant.
            ConstraintLayout constraintLayout2 = getView() == null ? null : (ConstraintLayout) getView().findViewById(R.id.cl_one_button);
            if (constraintLayout2 != null) {
                constraintLayout2.setOnClickListener(new MarginClickListener(this, constraintLayout));
            }
            TextView textView7 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_one_button);
            if (textView7 != null) {
                // getOrNull returns null when the slot is missing, so the text is set to null
                // instead of throwing.
                Triple<CharSequence, ClickListener, Integer> orNull = CollectionsKt.getOrNull(this.buttons, 0);
                textView7.setText(orNull == null ? null : orNull.getFirst());
            }
            ImageView imageView3 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_one_button);
            if (imageView3 != null) {
                Triple<CharSequence, ClickListener, Integer> orNull2 = CollectionsKt.getOrNull(this.buttons, 0);
                Integer third = orNull2 == null ? null : orNull2.getThird();
                if (third != null) {
                    imageView3.setImageResource(third.intValue());
                } else {
                    imageView3.setVisibility(8);
                }
            }
            // The left button container is bound to slot 0: its click listener is attached first,
            // then its icon and text views are shown or hidden depending on whether the slot has a
            // drawable id or text.
            LinearLayout linearLayout4 = getView() == null ? null : (LinearLayout) getView().findViewById(R.id.ll_left_button);
            if (linearLayout4 != null) {
                linearLayout4.setOnClickListener(new SheetActionClickListener(this));
            }
            // This second lookup fills the same left container that received the click listener
            // just above.
            LinearLayout linearLayout5 = getView() == null ? null : (LinearLayout) getView().findViewById(R.id.ll_left_button);
            if (linearLayout5 != null) {
                Triple<CharSequence, ClickListener, Integer> orNull3 = CollectionsKt.getOrNull(this.buttons, 0);
                Integer third2 = orNull3 == null ? null : orNull3.getThird();
                if (third2 != null) {
                    int intValue = third2.intValue();
                    ImageView imageView5 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_left_icon);
                    if (imageView5 != null) {
                        imageView5.setImageResource(intValue);
                    }
                    ImageView imageView6 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_left_icon);
                    if (imageView6 != null) {
                        imageView6.setVisibility(0);
                    }
                } else {
                    ImageView imageView7 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_left_icon);
                    if (imageView7 != null) {
                        imageView7.setVisibility(8);
                    }
                }
                Triple<CharSequence, ClickListener, Integer> orNull4 = CollectionsKt.getOrNull(this.buttons, 0);
                CharSequence first = orNull4 == null ? null : orNull4.getFirst();
                if (first != null) {
                    TextView textView8 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_left_icon);
                    if (textView8 != null) {
                        textView8.setText(first);
                    }
                    TextView textView9 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_left_icon);
                    if (textView9 != null) {
                        textView9.setVisibility(0);
                    }
                } else {
                    TextView textView10 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_left_icon);
                    if (textView10 != null) {
                        textView10.setVisibility(8);
                    }
                }
                // The container is forced visible and its margins set from the button margin
                // fields, whatever the inflated layout declared.
                linearLayout5.setVisibility(0);
                ViewGroup.LayoutParams layoutParams5 = linearLayout5.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams5 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams5 : null;
                if (marginLayoutParams2 != null) {
                    // Margins are changed in place on the existing params; the requestLayout call
                    // at the end of the button section makes the change take effect.
                    marginLayoutParams2.topMargin = this.buttonMarginTop;
                }
                ViewGroup.LayoutParams layoutParams6 = linearLayout5.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams3 = layoutParams6 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams6 : null;
                if (marginLayoutParams3 != null) {
                    marginLayoutParams3.bottomMargin = this.buttonMarginBottom;
                }
            }
            // The right button container mirrors the left one but reads slot 1, so a single-button
            // list leaves its icon and text hidden.
            LinearLayout linearLayout6 = getView() == null ? null : (LinearLayout) getView().findViewById(R.id.ll_right_button);
            if (linearLayout6 != null) {
                linearLayout6.setOnClickListener(new PrimaryClickListener(this));
            }
            LinearLayout linearLayout7 = getView() == null ? null : (LinearLayout) getView().findViewById(R.id.ll_right_button);
            if (linearLayout7 != null) {
                // The right container's icon and text follow the same visible-or-gone rule as the
                // left one, but for slot 1.
                Triple<CharSequence, ClickListener, Integer> orNull5 = CollectionsKt.getOrNull(this.buttons, 1);
                Integer third3 = orNull5 == null ? null : orNull5.getThird();
                if (third3 != null) {
                    int intValue2 = third3.intValue();
                    ImageView imageView8 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_right_icon);
                    if (imageView8 != null) {
                        imageView8.setImageResource(intValue2);
                    }
                    ImageView imageView9 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_right_icon);
                    if (imageView9 != null) {
                        imageView9.setVisibility(0);
                    }
                } else {
                    ImageView imageView10 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_right_icon);
                    if (imageView10 != null) {
                        imageView10.setVisibility(8);
                    }
                }
                Triple<CharSequence, ClickListener, Integer> orNull6 = CollectionsKt.getOrNull(this.buttons, 1);
                CharSequence first2 = orNull6 == null ? null : orNull6.getFirst();
                if (first2 != null) {
                    TextView textView11 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_right_icon);
                    if (textView11 != null) {
                        textView11.setText(first2);
                    }
                    TextView textView12 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_right_icon);
                    if (textView12 != null) {
                        textView12.setVisibility(0);
                    }
                } else {
                    if (getView() != null) {
                        textView = (TextView) getView().findViewById(R.id.tv_right_icon);
                    }
                    textView.setVisibility(8);
                }
                linearLayout7.setVisibility(0);
                ViewGroup.LayoutParams layoutParams7 = linearLayout7.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams4 = layoutParams7 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams7 : null;
                if (marginLayoutParams4 != null) {
                    marginLayoutParams4.topMargin = this.buttonMarginTop;
                }
                ViewGroup.LayoutParams layoutParams8 = linearLayout7.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams5 = layoutParams8 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams8 : null;
                if (marginLayoutParams5 != null) {
                    marginLayoutParams5.bottomMargin = this.buttonMarginBottom;
                }
            }
            // tv_cancel takes its text from slot 0 and, when slot 0 has a drawable id, shows that
            // drawable at its start; it gets the same margins as the other buttons.
            TextView textView13 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_cancel);
            if (textView13 != null) {
                Triple<CharSequence, ClickListener, Integer> orNull7 = CollectionsKt.getOrNull(this.buttons, 0);
                textView13.setText(orNull7 == null ? null : orNull7.getFirst());
                // The listener gets this fragment, so the click handler can reach its state.
                textView13.setOnClickListener(new ListenerDispatchClickListener(this));
                Triple<CharSequence, ClickListener, Integer> orNull8 = CollectionsKt.getOrNull(this.buttons, 0);
                Integer third4 = orNull8 == null ? null : orNull8.getThird();
                if (third4 != null) {
                    int intValue3 = third4.intValue();
                    Drawable drawable3 = textView13.getContext().getDrawable(intValue3);
                    textView13.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
                }
                ViewGroup.LayoutParams layoutParams9 = textView13.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams6 = layoutParams9 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams9 : null;
                if (marginLayoutParams6 != null) {
                    marginLayoutParams6.topMargin = this.buttonMarginTop;
                }
                ViewGroup.LayoutParams layoutParams10 = textView13.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams7 = layoutParams10 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams10 : null;
                if (marginLayoutParams7 != null) {
                    marginLayoutParams7.bottomMargin = this.buttonMarginBottom;
                }
            }
            // tv_yes takes its text from slot 1, while its click listener goes on the separate
            // view_yes view instead of on the text itself.
            TextView textView14 = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_yes);
            if (textView14 != null) {
                // Slot 1's drawable id, when present, is shown in iv_yes_icon; otherwise that icon
                // is hidden.
                Triple<CharSequence, ClickListener, Integer> orNull9 = CollectionsKt.getOrNull(this.buttons, 1);
                textView14.setText(orNull9 == null ? null : orNull9.getFirst());
                View viewYes = getView() == null ? null : getView().findViewById(R.id.view_yes);
                viewYes.setOnClickListener(new ListClickListener(this));
                Triple<CharSequence, ClickListener, Integer> orNull10 = CollectionsKt.getOrNull(this.buttons, 1);
                Integer third5 = orNull10 == null ? null : orNull10.getThird();
                if (third5 != null) {
                    int intValue4 = third5.intValue();
                    ImageView imageView11 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_yes_icon);
                    imageView11.setVisibility(0);
                    ImageView imageView12 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_yes_icon);
                    imageView12.setImageResource(intValue4);
                } else {
                    ImageView imageView13 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_yes_icon);
                    imageView13.setVisibility(8);
                }
                ViewGroup.LayoutParams layoutParams11 = textView14.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams8 = layoutParams11 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams11 : null;
                if (marginLayoutParams8 != null) {
                    marginLayoutParams8.topMargin = this.buttonMarginTop;
                }
                ViewGroup.LayoutParams layoutParams12 = textView14.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams9 = layoutParams12 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams12 : null;
                if (marginLayoutParams9 != null) {
                    marginLayoutParams9.bottomMargin = this.buttonMarginBottom;
                }
            }
            // Asks for a new layout pass so the margins and visibilities changed in place above
            // are applied.
            ConstraintLayout constraintLayout3 = getView() == null ? null : (ConstraintLayout) getView().findViewById(R.id.cl_custom_dialog);
            if (constraintLayout3 != null) {
                constraintLayout3.requestLayout();
            }
        }
        // The close icon is shown or hidden from closeVisible, and it gets its click listener
        // whether or not it is visible.
        ImageView imageView14 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_close);
        imageView14.setVisibility(this.closeVisible ? 0 : 8);
        ImageView imageView15 = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_close);
        imageView15.setOnClickListener(new ShareClickListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.rootView = null;
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_custom_dialog, container, false);
        }
        return this.rootView;
    }

    /**
     * Static factories that build preset dialogs with the Builder and then write the remaining
     * fields directly.
     */
    public abstract static class DialogPresets  {

        /**
         * The expired flag picks the title, the content string and both button labels, while the
         * icon, cancel behavior and margins are the same in both cases. leftButton fills slot 0
         * and rightButton fills slot 1, so the two-button layout is always used.
         */
        public static final CustomDialogFragment createEndOfPremiumDialog(boolean expired, ClickListener leftButton, ClickListener rightButton) {
            Intrinsics.checkNotNullParameter(leftButton, "leftButton");
            Intrinsics.checkNotNullParameter(rightButton, "rightButton");
            Builder builder = new Builder();
            // Mask 2 makes the builder use title style 3, so the title goes into tv_title.
            Builder.setTitle$default(builder, !expired ? R.string.dialog_end_of_premium_server_expired : R.string.dialog_end_of_premium_server, 0, 2);
            builder.setContentRes(!expired ? R.string.dialog_end_of_premium_server_content : R.string.dialog_end_of_premium_server_content_expired);
            builder.setIcon(R.drawable.bg_time_up, 1);
            CustomDialogFragment dialog = builder.dialog;
            dialog.cancelable = true;
            dialog.closeVisible = true;
            dialog.listener = null;
            SpannableStringBuilder leftText;
            // Each label is a span-styled string so the button text keeps the given color; 33 is
            // Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, which keeps the color from spreading to text
            // inserted at either edge.
            if (!expired) {
                leftText = new SpannableStringBuilder().append(builder.getMyContext().getString(R.string.dialog_end_of_premium_button_connect_now), new ForegroundColorSpan(Color.parseColor("#6A7892")), 33);
            } else {
                leftText = new SpannableStringBuilder().append(builder.getMyContext().getString(R.string.dialog_end_of_premium_button_free_server), new ForegroundColorSpan(Color.parseColor("#6A7892")), 33);
            }
            Intrinsics.checkNotNullExpressionValue(leftText, "if (!expired) {\n                            SpannableStringBuilder().append(\n                                it.getMyContext()\n                                    .getString(R.string.dialog_end_of_premium_button_connect_now),\n                                ForegroundColorSpan(Color.parseColor(\"#6A7892\")),\n                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE\n                            )\n                        } else\n                            SpannableStringBuilder().append(\n                                it.getMyContext()\n                                    .getString(R.string.dialog_end_of_premium_button_free_server),\n                                ForegroundColorSpan(Color.parseColor(\"#6A7892\")),\n                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE\n                            )");
            // Added first, so this label fills slot 0, the left button.
            builder.addButton(leftText, null, leftButton);
            SpannableStringBuilder rightText;
            if (!expired) {
                rightText = new SpannableStringBuilder().append(builder.getMyContext().getString(R.string.dialog_end_of_premium_button_free_add), new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 33);
            } else {
                rightText = new SpannableStringBuilder().append(builder.getMyContext().getString(R.string.dialog_end_of_premium_button_premium_server), new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 33);
            }
            Intrinsics.checkNotNullExpressionValue(rightText, "if (!expired) {\n                            SpannableStringBuilder().append(\n                                it.getMyContext()\n                                    .getString(R.string.dialog_end_of_premium_button_free_add),\n                                ForegroundColorSpan(Color.parseColor(\"#FFFFFF\")),\n                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE\n                            )\n                        } else\n                            SpannableStringBuilder().append(\n                                it.getMyContext()\n                                    .getString(R.string.dialog_end_of_premium_button_premium_server),\n                                ForegroundColorSpan(Color.parseColor(\"#FFFFFF\")),\n                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE\n                            )");
            // Added second, so this label fills slot 1, the right button.
            builder.addButton(rightText, null, rightButton);
            AppUtils appUtils2 = AppUtils.instance;
            Context context = VpnApplication.appContext;
            Intrinsics.checkNotNull(context);
            // The margins use the application context rather than the builder's localized context;
            // only the pixel value matters here, 36 dp above and 20 dp below the buttons.
            builder.dialog.buttonMarginTop = (int) appUtils2.dpToPx(context, 36.0f);
            Context context2 = VpnApplication.appContext;
            Intrinsics.checkNotNull(context2);
            int marginBottom = (int) appUtils2.dpToPx(context2, 20.0f);
            CustomDialogFragment result = builder.dialog;
            result.buttonMarginBottom = marginBottom;
            return result;
        }

        /**
         * Builds a dialog that names the app set as always-on VPN, if one can be found, and offers
         * one action. It cannot be cancelled and shows no close icon, so the only way out is the
         * button.
         */
        public static final CustomDialogFragment createAlwaysOnVpnDialog(Context context, ClickListener leftButton) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(leftButton, "leftButton");
            Builder builder = new Builder();
            AppUtils appUtils = AppUtils.instance;
            // The 8 dp radius is applied only to the header image's top corners further down; the
            // bottom corners stay square.
            float dpToPx = appUtils.dpToPx(context, 8.0f);
            // package of the app that is set as always-on VPN, if any
            String alwaysOnPackage = Build.VERSION.SDK_INT >= 24 ? Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "always_on_vpn_app") : null;
            String appName;
            // A missing or empty setting, or a package whose label cannot be loaded, leaves
            // appName as an empty string, which is then formatted into the content.
            if (alwaysOnPackage != null && alwaysOnPackage.length() != 0) {
                try {
                    appName = context.getPackageManager().getApplicationInfo(alwaysOnPackage, 0).loadLabel(context.getPackageManager()).toString();
                } catch (Exception e) {
                    appName = "";
                }
            } else {
                appName = "";
            }
            Builder.setTitle$default(builder, R.string.dialog_permission_always_on_title, 0, 2);
            // The app name is formatted into the string through the caller's context, while the
            // title and button text use the builder's localized context.
            String content = context.getString(R.string.dialog_permission_always_on_content, appName);
            Intrinsics.checkNotNullExpressionValue(content, "context.getString(R.string.dialog_permission_always_on_content, appName)");
            builder.setContent(content);
            builder.setIcon(R.drawable.bg_kill_switch, 1);
            CustomDialogFragment dialog = builder.dialog;
            // Both cancel paths are turned off and the close icon is hidden.
            dialog.cancelable = false;
            dialog.closeVisible = false;
            dialog.listener = null;
            SpannableStringBuilder pinVpnButton = new SpannableStringBuilder().append(builder.getMyContext().getString(R.string.dialog_permission_always_on_button), new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 33);
            Intrinsics.checkNotNullExpressionValue(pinVpnButton, "SpannableStringBuilder().append(\n                            it.getMyContext()\n                                .getString(R.string.dialog_permission_always_on_button),\n                            ForegroundColorSpan(Color.parseColor(\"#FFFFFF\")),\n                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE\n                        )");
            builder.addButton(pinVpnButton, null, leftButton);
            // Rounds only the top two corners of the header image by the converted 8 dp value.
            builder.setCornerRadii(dpToPx, dpToPx, 0.0f, 0.0f);
            AppUtils appUtils3 = AppUtils.instance;
            Context context2 = VpnApplication.appContext;
            Intrinsics.checkNotNull(context2);
            // Applies 19 dp above and below the single button.
            builder.dialog.buttonMarginTop = (int) appUtils3.dpToPx(context2, 19.0f);
            Context context3 = VpnApplication.appContext;
            Intrinsics.checkNotNull(context3);
            int marginBottom = (int) appUtils3.dpToPx(context3, 19.0f);
            CustomDialogFragment result = builder.dialog;
            result.buttonMarginBottom = marginBottom;
            return result;
        }
    }
}
