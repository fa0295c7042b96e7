/*
 * Feeds an expandable FAQ list in which each title in groupTitles is a group with exactly one
 * child, the entry at the same index in childDetails. Group and child rows are inflated once and
 * then reused through the view the list hands back. Because of that reuse, getGroupView and
 * getChildView set each visual property for both states on every call, not only the properties
 * that changed. The expanded flag drives the group row's arrow icon, header padding view and
 * background.
 */
package app.feedback.battery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;

public final class FaqAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final List<CharSequence> childDetails;
    public final List<CharSequence> groupTitles;

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Both lists are kept as given, with no copy. Details are read by group index, so the details
     * list needs at least as many entries as there are titles, or List.get throws for the higher
     * groups in getChild and getChildView.
     */
    public FaqAdapter(Context context2, List<? extends CharSequence> list, List<? extends CharSequence> list2) {
        e0.v.c.j.e(context2, "context");
        e0.v.c.j.e(list, "expandableListTitle");
        e0.v.c.j.e(list2, "expandableListDetail");
        this.context = context2;
        this.groupTitles = (List) list;
        this.childDetails = (List) list2;
    }

    @Override
    public int getGroupCount() {
        return this.groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group, which is why getChild and getChildView ignore childPosition.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.childDetails.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, the only valid child position is 0, so child IDs repeat across
        // groups; hasStableIds returning false allows this.
        return (long) childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        e0.v.c.j.e(viewGroup, "parent");
        CharSequence charSequence = this.groupTitles.get(groupPosition);
        // A recycled row is reused when one is passed in. Otherwise the row is inflated without
        // attaching it, because the list adds the row to the parent itself.
        View inflate = view == null ? LayoutInflater.from(this.context).inflate(R.layout.item_faq_group, viewGroup, false) : view;
        View titleView = inflate != null ? inflate.findViewById(R.id.tv_faq_group) : null;
        TextView textView = titleView instanceof TextView ? (TextView) titleView : null;
        View titleLine = inflate != null ? inflate.findViewById(R.id.view_faq_title_line) : null;
        View headerPadding = inflate != null ? inflate.findViewById(R.id.view_header_padding) : null;
        if (textView != null) {
            // The arrow points up while expanded and down while collapsed; it is set on every call
            // because a reused row may carry the other state.
            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, isExpanded ? this.context.getDrawable(R.drawable.ic_faq_arrow_up) : this.context.getDrawable(R.drawable.ic_faq_arrow_down), (Drawable) null);
        }
        if (headerPadding != null) {
            // The header padding view is VISIBLE (0) only for an expanded group and GONE (8) for a
            // collapsed one.
            headerPadding.setVisibility(isExpanded ? 0 : 8);
        }
        if (titleLine != null) {
            titleLine.setVisibility(0);
        }
        if (textView != null) {
            textView.setTypeface((Typeface) null, Typeface.BOLD);
        }
        if (textView != null) {
            textView.setText(charSequence);
        }
        if (textView != null) {
            // Expanded titles get a fixed background colour. Collapsed ones reset to 0, which is
            // fully transparent, so a recycled row does not keep the expanded colour.
            textView.setBackgroundColor(isExpanded ? Color.parseColor("#27367B") : 0);
        }
        e0.v.c.j.c(inflate);
        return inflate;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        e0.v.c.j.e(viewGroup, "parent");
        CharSequence charSequence = this.childDetails.get(groupPosition);
        View inflate = view == null ? LayoutInflater.from(this.context).inflate(R.layout.item_faq_item, viewGroup, false) : view;
        TextView textView2 = null;
        View itemView = inflate == null ? null : inflate.findViewById(R.id.tv_faq_item);
        if (itemView instanceof TextView) {
            textView2 = (TextView) itemView;
        }
        // Plain text gets auto-linked web URLs; prepared spans keep their own links.
        if (!(charSequence instanceof SpannableStringBuilder)) {
            if (textView2 != null) {
                textView2.setLinksClickable(true);
            }
            if (textView2 != null) {
                textView2.setAutoLinkMask(2);
            }
        } else {
            if (textView2 != null) {
                textView2.setAutoLinkMask(0);
            }
            if (textView2 != null) {
                textView2.setLinksClickable(false);
            }
        }
        if (textView2 != null) {
            // The movement method is set in both branches, so tapping a link span in either kind
            // of text reaches that span.
            textView2.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (textView2 != null) {
            // Text is set after the link settings, so the auto-link mask in force is applied to
            // this text.
            textView2.setText(charSequence);
        }
        if (textView2 != null) {
            textView2.setBackgroundColor(Color.parseColor("#27367B"));
        }
        e0.v.c.j.c(inflate);
        return inflate;
    }
}
