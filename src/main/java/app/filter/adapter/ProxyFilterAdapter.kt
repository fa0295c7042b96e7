/*
 * Shows one row per app with its icon, name and a switch, and lets the user flip whether each app
 * bypasses the proxy. AppHolder.bind reads an AppInfo by position. A click on the row or the
 * switch changes that AppInfo's notUsingProxy in place, so the fragment sees the change in the
 * same list objects. After each toggle the holder recounts the list and tells
 * fragment.proxyAllChangedListener whether every app still uses the proxy. The constructor also
 * observes the view model's notUsingProxyState, tied to the fragment's lifecycle.
 */
package app.filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.ProxyFilterViewModel
import app.filter.fragment.ProxyFilterFragment
import app.vpn.share.AppInfo
import com.bumptech.glide.Glide
import lightsail.vpn.free.proxy.unblock.R
import unnamed.StartScreenObserver
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ProxyFilterAdapter(
    private val installedApps: List<AppInfo>,
    private val fragment: ProxyFilterFragment,
    viewModel: ProxyFilterViewModel,
    parent: RecyclerView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows (installedApps); unnamed.StartScreenObserver kind 0 rewrites their flags on select-all. */
    @JvmField
    val apps: List<AppInfo> = installedApps

    init {
        viewModel.notUsingProxyState.observe(fragment, StartScreenObserver<Boolean>(0, this))
    }

    override fun getItemCount(): Int {
        return installedApps.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_proxy_filter_app, parent, false)
        // Every position reports view type 0, so both branches build the same holder.
        return when (viewType) {
            0 -> AppHolder(view)
            else -> AppHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AppHolder).bind(position)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    internal inner class AppHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        private val icon: ImageView = itemView.findViewById(R.id.iv_proxy_app_icon)
        private val label: TextView = itemView.findViewById(R.id.tv_proxy_label)
        private val switchView: ImageView = itemView.findViewById(R.id.iv_proxy_switch)

        private var app: AppInfo? = null

        init {
            itemView.setOnClickListener(this)
            switchView.setOnClickListener(this)
        }

        fun bind(position: Int) {
            app = installedApps[position]

            Glide.with(icon)
                .load(app)
                .transform(RoundedCorners(22))
                .into(icon)

            label.text = app?.appName
            switchView.isSelected = app?.notUsingProxy ?: false
        }

        override fun onClick(v: View?) {
            app?.apply {
                // Flips true to false, and both false and null to true, so an unset flag becomes
                // "not using proxy" on the first click.
                notUsingProxy = notUsingProxy != true
            }
            switchView.isSelected = app?.notUsingProxy ?: false

            installedApps.size.apply {

                // Only rows whose flag is exactly false count as proxied. With 10 apps and one
                // switched off the count is 9, 9 != 10, and the listener gets false.
                if (this != installedApps.filter { it.notUsingProxy == false }.size) {
                    fragment.proxyAllChangedListener(false)
                } else {
                    fragment.proxyAllChangedListener(true)
                }
            }
        }
    }

}
