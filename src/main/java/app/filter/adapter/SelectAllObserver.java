/*
 * Applies a select-all change to the adapter's list: TRUE clears notUsingProxy on every app, FALSE
 * sets it, and then all rows are redrawn.
 */
package app.filter.adapter;

import androidx.lifecycle.Observer;

import java.util.Iterator;

import app.home.model.AppInfo;

public final class SelectAllObserver implements Observer {
    public final InstalledAppsAdapter adapter;

    public SelectAllObserver(InstalledAppsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean allSelected = (Boolean) obj;
        Iterator<AppInfo> iterator = adapter.apps.iterator();
        while (iterator.hasNext()) {
            iterator.next().notUsingProxy = !allSelected;
        }
        // Every flag may have changed, so the whole list is rebound.
        adapter.notifyDataSetChanged();
    }
}
