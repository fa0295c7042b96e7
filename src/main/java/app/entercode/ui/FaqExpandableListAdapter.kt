/*
 * Backs an expandable FAQ list in which each entry in titles is a group with exactly one child:
 * the answer at the same index in details. Rows are built from a recycled view when the list
 * passes one and are inflated otherwise. The group row's arrow, padding and background follow its
 * expanded state. details must be at least as long as titles.
 */
package app.entercode.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R

class FaqExpandableListAdapter(
    private val context: Context,
    private val titles: List<String>,
    private val details: List<String>) : BaseExpandableListAdapter() {

    /**
     * childPosition is ignored because each group has one child. details[groupPosition] throws if
     * details is shorter than titles.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return details[groupPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        view: View?,
        parent: ViewGroup
    ): View {
        val expandedText = getChild(groupPosition, childPosition) as String
        var childView = view
        // Inflates a row only when no recycled view is passed in. A reused view just gets new text
        // below.
        if (childView == null) {
            val inflater = LayoutInflater.from(context)
            childView = inflater.inflate(R.layout.item_faq_item, parent, false)
        }

        val expandedTextView = childView?.findViewById<View>(R.id.tv_faq_item) as? TextView
        expandedTextView?.text = expandedText
        // Same color that getGroupView gives an expanded header, so the header and its answer
        // share a background.
        expandedTextView?.setBackgroundColor(Color.parseColor("#35536D"))
        return childView!!
    }

    /**
     * A fixed single child, which getChild depends on when it ignores childPosition.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return titles[groupPosition]
    }

    override fun getGroupCount(): Int {
        return titles.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        view: View?,
        parent: ViewGroup
    ): View {
        val listTitle = getGroup(groupPosition) as String
        var groupView = view
        if (groupView == null) {
            val inflater = LayoutInflater.from(context)
            groupView = inflater.inflate(R.layout.item_faq_group, parent, false)
        }

        val listTitleTextView = groupView?.findViewById<View>(R.id.tv_faq_group) as? TextView
        val titleLine = groupView?.findViewById<View>(R.id.view_faq_title_line)
        val headerPadding = groupView?.findViewById<View>(R.id.view_header_padding)

        // The arrow goes in the end (right) drawable slot: up while the group is expanded, down
        // while it is collapsed.
        listTitleTextView?.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (isExpanded)context.getDrawable(R.drawable.ic_faq_arrow_up)
            else context.getDrawable(R.drawable.ic_faq_arrow_down),
            null
        )

        // The spacer above the answer shows only for expanded groups. GONE removes its space when
        // the group is collapsed.
        headerPadding?.visibility = if (isExpanded) View.VISIBLE else View.GONE
        titleLine?.visibility = View.VISIBLE

        listTitleTextView?.setTypeface(null, Typeface.BOLD)
        listTitleTextView?.text = listTitle
        listTitleTextView?.setBackgroundColor(if (isExpanded) Color.parseColor("#35536D") else Color.TRANSPARENT)

        return groupView!!
    }

    /**
     * IDs are list positions, so they are not stable if titles change. Returning false stops the
     * list from relying on them.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
