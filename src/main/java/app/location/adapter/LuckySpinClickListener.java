/*
 * Dialog click listener that starts LuckySpinActivity from the adapter's activity with the boolean
 * extra autoSpin set to true; the adapter's activity serves both as the Intent's context and as
 * the caller of startActivity.
 */
package app.location.adapter;

import android.app.Activity;
import android.content.Intent;

import app.home.fragment.CustomDialogFragment;

import com.miderex.lightsail.home.ui.activity.LuckySpinActivity;

public final class LuckySpinClickListener implements CustomDialogFragment.ClickListener {
    public final CityListAdapter adapter;

    public LuckySpinClickListener(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        Activity context = adapter.activity;
        Intent intent = new Intent(adapter.activity, LuckySpinActivity.class);
        intent.putExtra("autoSpin", true);
        context.startActivity(intent);
    }
}
