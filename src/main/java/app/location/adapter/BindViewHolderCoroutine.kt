/*
 * Binds one city-list row by its view type. Type 0 fills a title row with category, recommended
 * badge and flag. Type 2 only casts its holder. Every other type refreshes a city row's ping
 * state.
 */
package app.location.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.CoroutineUtils
import app.proxy.util.AppUtils

internal class BindViewHolderCoroutine(
    private val adapter: CityListAdapter,
    private val position: Int,
    private val viewHolder: RecyclerView.ViewHolder,
) {
    suspend fun run() {
        when (adapter.getItemViewType(position)) {
            0 -> {
                (viewHolder as CityListAdapter.TitleViewHolder).apply {
                    // getOrNull leaves city null when the position is past the list, which gives a
                    // null title and a hidden subtitle.
                    city = adapter.cities.getOrNull(position)
                    title.text = city?.category
                    subtitle.visibility =
                        if (city?.isRecommended == true) View.VISIBLE else View.GONE

                    CoroutineUtils.iconRequestFor(nationIcon)
                        .load(city?.flag?.let { with(AppUtils) { it.getValueOrDefault() } }).into(nationIcon)
                }
            }

            2 -> {
                // Binds nothing; a holder of another class would throw ClassCastException here.
                viewHolder as CityListAdapter.VoteViewHolder
            }

            else -> {
                (viewHolder as CityListAdapter.CityViewHolder).updatePingState(position)
            }
        }
    }
}
