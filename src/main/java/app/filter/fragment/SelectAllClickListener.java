/*
 * Toggles select-all. It posts the button's current selection to the view model's allSelected,
 * flips the button, and reruns onProxyAllChanged with the old value.
 */
package app.filter.fragment;

import android.view.View;
import android.widget.TextView;

import lightsail.vpn.free.proxy.unblock.R;

public final class SelectAllClickListener implements View.OnClickListener {
    public final ProxyFilterFragment fragment;

    @Override
    public final void onClick(View view) {
        int i = ProxyFilterFragment.FLAG_NONE;
        View view2 = this.fragment.getView();
        // A selected button means not every app uses the proxy. Tapping it posts true, unselects
        // the button, and calls onProxyAllChanged(true), which also leaves it unselected.
        boolean isSelected = ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_select_all))).isSelected();
        // postValue delivers later on the main thread, so allSelected observers run after this
        // method. The counts in onProxyAllChanged below therefore see filteredApps as it was
        // before those observers run.
        this.fragment.getViewModel().allSelected.postValue(Boolean.valueOf(isSelected));
        View view3 = this.fragment.getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_select_all))).setSelected(!isSelected);
        this.fragment.onProxyAllChanged(isSelected);
    }

    public SelectAllClickListener(ProxyFilterFragment proxyFilterFragment) {
        this.fragment = proxyFilterFragment;
    }
}
