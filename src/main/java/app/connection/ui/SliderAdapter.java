/*
 * Backs a side-menu RecyclerView in which position 0 is a header row and every later position is a
 * menu row built from two parallel lists, the titles and the icon drawables. Binding sets each
 * row's icon, its text and the enter-code badge, whose visibility follows the shared
 * AdStateStore.needShowEnterCodeBadge flag. A click on a row is routed by comparing the row's
 * stored title with the localized menu strings, so the titles passed in must be exactly those
 * string resources. The matching branch starts an activity, opens a page or logs analytics.
 */
package app.connection.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import app.analysis.AnalyticsLogger;
import app.datasource.AdStateStore;
import app.home.VpnController;

import com.miderex.lightsail.html.activity.HtmlActivity;
import com.miderex.lightsail.slider.ui.activity.AboutUsActivity;
import com.miderex.lightsail.slider.ui.activity.EnterCodeActivity;
import com.miderex.lightsail.slider.ui.activity.FAQActivity;
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity;
import com.miderex.lightsail.slider.ui.activity.SettingsActivity;
import com.miderex.lightsail.slider.ui.activity.ShareActivity;

import app.invite.FacebookRepository;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lightsail.vpn.free.proxy.unblock.R;

public final class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Menu titles in display order. Title n is shown at adapter position n + 1, because the header
     * takes position 0.
     */
    public final List<String> sliders;
    public final List<Integer> iconIds;

    public SliderAdapter(List<String> sliders, RecyclerView parent, FragmentManager childFragmentManager) {
        this.sliders = sliders;
        // Icons are read with the same index as sliders, so icon k belongs to title k. If sliders
        // holds more than these seven entries, binding a later row throws
        // IndexOutOfBoundsException.
        this.iconIds = Arrays.asList(
                R.drawable.ic_slider_setting,
                R.drawable.ic_slider_share,
                R.drawable.ic_enter_code,
                R.drawable.ic_server_voting,
                R.drawable.ic_slider_faq,
                R.drawable.ic_slider_feedback,
                R.drawable.ic_slider_about_us
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (getItemViewType(i) == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Shifts by one to skip the header: adapter position 1 reads sliders.get(0) and
            // iconIds.get(0).
            int position = i - 1;
            // The title is stored on the holder because onClick decides what to do from the title,
            // not from the position.
            itemHolder.title = sliders.get(position);

            TextView titleView = itemHolder.titleView;
            if (titleView != null) {
                // The icon goes in the start slot, so it moves to the right side in right-to-left
                // layouts; the top, end and bottom slots are cleared.
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        itemHolder.itemView.getContext().getDrawable(iconIds.get(position)),
                        null,
                        null,
                        null
                );
            }
            if (itemHolder.titleView != null) {
                itemHolder.titleView.setText(itemHolder.title);
            }
            View badgeView = itemHolder.badgeView;
            if (badgeView != null) {
                int visibility;
                // 只在"输入邀请码"一项上显示角标
                if (AdStateStore.needShowEnterCodeBadge) {
                    Context context = badgeView.getContext();
                    // Without a context the title is compared with null. A badge is shown only
                    // while the flag is set and the title equals the enter-code string.
                    visibility = Objects.equals(itemHolder.title,
                            context != null ? context.getString(R.string.slider_enter_code) : null)
                            ? View.VISIBLE
                            : View.GONE;
                } else {
                    visibility = View.GONE;
                }
                // Visibility is set on every bind because holders are recycled. A holder that
                // showed the badge for the enter-code row must hide it when it is reused for
                // another title.
                badgeView.setVisibility(visibility);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes only from position 0 and inflates the header layout; any other type
        // inflates the menu-row layout. attachToRoot is false because RecyclerView attaches the
        // view itself.
        int layoutId = viewType == 0 ? R.layout.item_slider_header : R.layout.item_slider;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return viewType == 0 ? new HeaderViewHolder(view) : new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts one extra slot for the header, so an empty title list still gives a count of 1
        // and shows only the header.
        return sliders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1; //0为首个
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view) {}
    }

    /**
     * Holds one menu row's views and serves as its own click listener. The listener is registered
     * once in the constructor, so it stays the same across recycling while title changes on each
     * bind.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public String title;
        public final TextView titleView;
        public final View badgeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Either lookup may return null if the layout lacks the id; both binding and onClick
            // check for null before use.
            titleView = (TextView) itemView.findViewById(R.id.tv_menu_item);
            badgeView = itemView.findViewById(R.id.view_badge);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View p0) {
            // Each branch fetches a localized string and compares it with the bound title, and the
            // first match wins. A title that matches none of them falls through to the about-us
            // check, which starts nothing if that also fails.
            String title = this.title;
            if (Objects.equals(title, p0 != null && p0.getContext() != null
                    ? p0.getContext().getString(R.string.slider_setting) : null)) {
                if (p0 != null && p0.getContext() != null) {
                    p0.getContext().startActivity(new Intent(p0.getContext(), SettingsActivity.class));
                }
                Bundle bundle = new Bundle();
                // Creates the shared VpnController lazily with double-checked locking on its
                // class, so concurrent callers end up with a single instance.
                if (VpnController.instance == null) {
                    synchronized (VpnController.class) {
                        if (VpnController.instance == null) {
                            VpnController.instance = new VpnController(null);
                        }
                    }
                }
                VpnController vpnController = VpnController.instance;
                Objects.requireNonNull(vpnController);
                // The source parameter is 1 while the VPN is connected and 2 otherwise.
                bundle.putInt("source", vpnController.isVpnConnected() ? 1 : 2);
                // The event is logged even when no context was available to start the settings
                // activity.
                AnalyticsLogger.INSTANCE.logBundleEvent("setting", bundle);
            } else if (Objects.equals(title, p0 != null && p0.getContext() != null
                    ? p0.getContext().getString(R.string.slider_share) : null)) {
                if (p0 != null && p0.getContext() != null) {
                    p0.getContext().startActivity(new Intent(p0.getContext(), ShareActivity.class));
                }
            } else if (Objects.equals(title, p0 != null && p0.getContext() != null
                    ? p0.getContext().getString(R.string.slider_enter_code) : null)) {
                if (p0 != null && p0.getContext() != null) {
                    p0.getContext().startActivity(new Intent(p0.getContext(), EnterCodeActivity.class));
                }
                //手动点击清除彩色圆点
                if (badgeView != null) {
                    // INVISIBLE hides the dot at once. Clearing the flag below makes every later
                    // bind set the badge to GONE.
                    badgeView.setVisibility(View.INVISIBLE);
                }
                AdStateStore.needShowEnterCodeBadge = false;
            } else if (Objects.equals(title, p0 != null && p0.getContext() != null
                    ? p0.getContext().getString(R.string.slider_server_voting) : null)) {
                Intent intent = new Intent(p0 == null ? null : p0.getContext(), HtmlActivity.class);
                intent.putExtra(
                        "com.miderex.core.KEY_HTML_URL",
                        "https://docs.google.com/forms/d/e/1FAIpQLSe95743zrTrGWdBx5TSDT-6GCVMOb7zS-_Q1m4PXpJje_Zh9A/viewform"
                );
                if (p0 != null && p0.getContext() != null) {
                    p0.getContext().startActivity(intent);
                }

                // The event is logged with no parameters, whether or not the activity was started.
                AnalyticsLogger.INSTANCE.logBundleEvent("sidebar_voting", null);
            } else if (Objects.equals(title, p0 != null && p0.getContext() != null
                    ? p0.getContext().getString(R.string.slider_faq) : null)) {
                if (p0 != null && p0.getContext() != null) {
                    p0.getContext().startActivity(new Intent(p0.getContext(), FAQActivity.class));
                }
            } else if (Objects.equals(title, p0 != null && p0.getContext() != null
                    ? p0.getContext().getString(R.string.slider_feedback) : null)) {
                if (p0 != null && p0.getContext() != null) {
                    p0.getContext().startActivity(new Intent(p0.getContext(), FeedbackActivity.class));
                }
            } else if (Objects.equals(title, p0 != null && p0.getContext() != null
                    ? p0.getContext().getString(R.string.slider_facebook_follow_us) : null)) {
                FacebookRepository facebookRepository = FacebookRepository.getInstance();
                // Uses itemView's context rather than p0's. requireNonNull throws if that context
                // is null, where the other branches skip instead.
                Context itemContext = itemView.getContext();
                Objects.requireNonNull(itemContext);
                FacebookRepository.openPage$default(facebookRepository, itemContext, 0L, 2);
            } else {
                // In this last branch the about-us string is fetched only when a context exists,
                // and the activity starts only when the title equals that string.
                String aboutUsText = null;
                if (p0 != null && p0.getContext() != null) {
                    aboutUsText = p0.getContext().getString(R.string.slider_about_us);
                }
                if (Objects.equals(title, aboutUsText) && p0 != null && p0.getContext() != null) {
                    p0.getContext().startActivity(new Intent(p0.getContext(), AboutUsActivity.class));
                }
            }
        }
    }
}
