/*
 * RecyclerView adapter that shows a title row followed by one row per rewarded record.
 * getItemCount and getItemViewType give position 0 to the title and shift every later position
 * down by one into records. onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder stripes content rows and fills their date, reason and reward text, using a
 * context localized once through resolveContext.
 */
package app.core.rewarded.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.LocaleUtils;

import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.activities.model.RewardedRecord;

import e0.v.c.j;

import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.collections.CollectionsKt;

public final class RewardedRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cached localized context: null until the first content row is bound, then returned by
     * resolveContext. It therefore keeps the language read at that first bind.
     */
    public Context context;
    /**
     * May be null; the adapter then shows only the title row.
     */
    public List<RewardedRecord.Record> records;

    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView rewardView;
        public final TextView typeView;

        public ContentViewHolder(View view) {
            super(view);
            j.e(RewardedRecordAdapter.this, "this$0");
            j.e(view, "itemView");
            this.dateView = (TextView) view.findViewById(R.id.tv_record_date);
            this.typeView = (TextView) view.findViewById(R.id.tv_record_type);
            this.rewardView = (TextView) view.findViewById(R.id.tv_record_reward);
        }
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View view) {
            super(view);
            j.e(RewardedRecordAdapter.this, "this$0");
            j.e(view, "itemView");
        }
    }

    public RewardedRecordAdapter(List<RewardedRecord.Record> list) {
        this.records = list;
    }

    // Lazily creates a context localized to the app's current language.
    public static final Context resolveContext(RewardedRecordAdapter rewardedRecordAdapter, Context context2) {
        // The language is read only here, on first use. Later calls return the cached context
        // whatever AppApplication.language holds.
        if (rewardedRecordAdapter.context == null) {
            AppApplication.Companion companion = AppApplication.Companion;
            rewardedRecordAdapter.context = LocaleUtils.createLocalizedContext(context2, AppApplication.language);
        }
        Context context3 = rewardedRecordAdapter.context;
        j.c(context3);
        return context3;
    }

    // Item count: one title row plus the records.
    @Override
    public int getItemCount() {
        int i;
        List<RewardedRecord.Record> list = this.records;
        if (list == null) {
            i = 0;
        } else {
            i = list.size();
        }
        // The extra one is the title row: three records give 4 items, and a null list gives 1.
        return i + 1;
    }

    // View type: 0 for the title row, 1 for content rows.
    @Override
    public int getItemViewType(int i) {
        return i == 0 ? 0 : 1;
    }

    // Binds a record to its row.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder zVar, int i) {
        RewardedRecord.Record record;
        j.e(zVar, "holder");
        if (getItemViewType(i) == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) zVar;
        } else {
            ContentViewHolder contentViewHolder = (ContentViewHolder) zVar;
            TextView textView = contentViewHolder.dateView;
            // Converts the adapter position to a record index: position 1 is record 0.
            int i2 = i - 1;
            int i3 = 0;
            // Odd record indices are marked selected to stripe the rows: position 1 (index 0) is
            // unselected, position 2 (index 1) is selected.
            if (i2 % 2 != 0) {
                i3 = 1;
            }
            textView.setSelected(i3 != 0);
            contentViewHolder.typeView.setSelected(i3 != 0);
            contentViewHolder.rewardView.setSelected(i3 != 0);
            List<RewardedRecord.Record> list = this.records;
            // getOrNull returns null for an index past the list end, so a shorter list skips the
            // text update instead of throwing. The row then keeps whatever text its holder already
            // showed.
            if (list != null && (record = (RewardedRecord.Record) CollectionsKt.getOrNull(list, i2)) != null) {
                Context context2 = contentViewHolder.itemView.getContext();
                j.d(context2, "itemView.context");
                String rewardTime = record.getRewardTime(resolveContext(this, context2));
                Context context3 = contentViewHolder.itemView.getContext();
                j.d(context3, "itemView.context");
                String rewardReason = record.getRewardReason(resolveContext(this, context3));
                Context context4 = contentViewHolder.itemView.getContext();
                j.d(context4, "itemView.context");
                String rewardContent = record.getRewardContent(resolveContext(this, context4));
                // When the j.a checks match all three strings against "no data", all three views
                // are set selected regardless of stripe parity.
                if (j.a(rewardTime, "no data") && j.a(rewardReason, "no data") && j.a(rewardContent, "no data")) {
                    contentViewHolder.dateView.setSelected(true);
                    contentViewHolder.typeView.setSelected(true);
                    contentViewHolder.rewardView.setSelected(true);
                }
                contentViewHolder.dateView.setText(rewardTime);
                contentViewHolder.typeView.setText(rewardReason);
                contentViewHolder.rewardView.setText(rewardContent);
            }
        }
    }

    // Creates the title or content row holder.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        j.e(viewGroup, "parent");
        int i2 = R.layout.item_redeem_record_content;
        // View type 0 gets the title layout and holder. onBindViewHolder casts by the same type,
        // so the two methods must agree.
        if (i == 0) {
            i2 = R.layout.item_redeem_record_title;
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i2, viewGroup, false);
        if (i == 0) {
            j.d(inflate, "itemView");
            return new TitleViewHolder(inflate);
        }
        j.d(inflate, "itemView");
        return new ContentViewHolder(inflate);
    }
}
