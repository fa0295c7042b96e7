/*
 * Drives a RecyclerView list of languages where each row shows a display name, highlights the
 * language the app is currently using, and on tap saves the chosen code and restarts the app. The
 * two lists are read pairwise by position: languages gives the row text and languageCodes the code
 * stored in that row's holder. Binding compares the holder's code with AppApplication.language to
 * choose the highlight. The holder's click handler then stores the code, closes the activity's
 * task, relaunches the launcher activity and logs the choice.
 */
package app.feedback.pictures;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analysis.AnalyticsLogger;
import app.datasource.PreferencesKeys;

import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.slider.ui.activity.LanguageActivity;

import e0.v.c.j;

import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; onClick then skips finishAffinity but still restarts the app.
     */
    public final LanguageActivity activity;
    public final List<String> languageCodes;
    /**
     * The row count comes from this list, so languageCodes needs at least as many entries or
     * binding a row throws IndexOutOfBoundsException.
     */
    public final List<String> languages;

    /**
     * parent is passed to j.e but not stored; only the two lists and the activity are kept.
     */
    public LanguageAdapter(List<String> languages, List<String> languageCodes, RecyclerView parent, LanguageActivity languageActivity) {
        j.e(languages, "languages");
        j.e(languageCodes, "languageCodes");
        j.e(parent, "parent");
        this.languages = languages;
        this.languageCodes = languageCodes;
        this.activity = languageActivity;
    }

    /**
     * Position 0 gets view type 0 and every other row type 1, but onCreateViewHolder inflates the
     * same item_language layout for both.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        j.e(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        j.d(inflate, "itemView");
        return new LanguageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String currentLanguage;
        String languageCode;
        j.e(holder, "holder");
        // A holder of any other type is left unbound.
        LanguageViewHolder languageViewHolder = holder instanceof LanguageViewHolder ? (LanguageViewHolder) holder : null;
        if (languageViewHolder != null) {
            languageViewHolder.titleView.setText(this.languages.get(position));
            languageViewHolder.languageCode = this.languageCodes.get(position);
            AppApplication.Companion companion = AppApplication.Companion;
            currentLanguage = AppApplication.language;
            languageCode = languageViewHolder.languageCode;
            // Both branches set the colour and the check visibility because holders are recycled,
            // so skipping one would leave a row showing the previous row's highlight; 0 and 8 are
            // View.VISIBLE and View.GONE.
            if (j.a(languageCode, currentLanguage)) {
                languageViewHolder.titleView.setTextColor(Color.parseColor("#F0901C"));
                languageViewHolder.checkView.setVisibility(0);
                return;
            }
            languageViewHolder.titleView.setTextColor(Color.parseColor("#FFFFFF"));
            languageViewHolder.checkView.setVisibility(8);
        }
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView checkView;
        /**
         * Holds "en" until onBindViewHolder assigns the row's own code.
         */
        public String languageCode;
        public final TextView titleView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            j.e(itemView, "itemView");
            this.titleView = (TextView) itemView.findViewById(R.id.tv_language);
            this.checkView = (ImageView) itemView.findViewById(R.id.iv_check);
            itemView.setOnClickListener(this);
            this.languageCode = "en";
        }

        @Override
        public void onClick(View view) {
            // The code is saved before the task is torn down and relaunched, so it is already
            // stored when the new activity starts.
            PreferencesKeys.INSTANCE.saveLanguage(this.languageCode);
            Context context = this.itemView.getContext();
            j.d(context, "itemView.context");
            LanguageActivity languageActivity = LanguageAdapter.this.activity;
            if (languageActivity != null) {
                // finishAffinity closes this activity and the ones below it in the current task
                // that share its affinity.
                languageActivity.finishAffinity();
            }
            // Restart the app so the new language takes effect.
            PackageManager packageManager = context.getPackageManager();
            j.d(packageManager, "context.packageManager");
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(context.getPackageName());
            j.c(launchIntentForPackage);
            // makeRestartActivityTask builds an intent for the launch component that starts a new
            // task and clears any existing one, so the app reopens at its entry screen.
            context.startActivity(Intent.makeRestartActivityTask(launchIntentForPackage.getComponent()));
            AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
            AppApplication.Companion companion = AppApplication.Companion;
            // Logs the setting_language event with whatever AppApplication.language holds at this
            // point.
            analyticsLogger.logNamedEvent("setting_language", AppApplication.language);
        }
    }
}
