/*
 * Dialog click listener passing a view holder's city to the adapter's onCityClick. holder.city is
 * read at click time, so a rebound holder reports its current city.
 */
package app.location.adapter;

import app.home.fragment.CustomDialogFragment;

public final class CityClickListener implements CustomDialogFragment.ClickListener {
    public final CityListAdapter adapter;
    public final CityListAdapter.CityViewHolder holder;

    public CityClickListener(CityListAdapter adapter, CityListAdapter.CityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick() {
        adapter.onCityClick.invoke(holder.city);
    }
}
