/*
 * Observes a Triple whose first element is a Traffic sample and whose third is a description
 * string, and mirrors them into HomeFragment's traffic views. Download and upload are handled the
 * same way: hide the icon and text, then show them again with a formatted value only when a sample
 * exists. The third element goes to updateConnectionDescription, and the second is not read.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.proxy.util.AppUtils;
import androidx.lifecycle.Observer;
import com.miderex.core.analyse.Traffic;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.Triple;

public final class TrafficObserver implements Observer {
    public final HomeFragment fragment;


    public TrafficObserver(HomeFragment homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public final void onChanged(Object o) {
        Traffic traffic;
        Traffic traffic2;
        HomeFragment homeFragment = this.fragment;
        Triple pair = (Triple) o;
        float offset = HomeFragment.startOffsetX;
        View view = homeFragment.getView();
        // Every lookup goes through getView(), so if the fragment has no view, each step is
        // skipped instead of failing.
        ImageView downloadIcon = (ImageView) (view == null ? null : view.findViewById(R.id.iv_traffic_download));
        if (downloadIcon != null) {
            // 4 is View.INVISIBLE: the views keep their layout space while hidden, and they stay
            // hidden when the triple or its Traffic is null.
            downloadIcon.setVisibility(4);
        }
        View view2 = homeFragment.getView();
        TextView downloadText = (TextView) (view2 == null ? null : view2.findViewById(R.id.tv_connect_traffic_download));
        if (downloadText != null) {
            downloadText.setVisibility(4);
        }
        // traffic2 is assigned inside the condition, and the block runs only when both the triple
        // and its Traffic are non-null.
        if (!(pair == null || (traffic2 = (Traffic) pair.getFirst()) == null)) {
            long downloadBytes = traffic2.getDownload();
            View view3 = homeFragment.getView();
            ImageView shownDownloadIcon = (ImageView) (view3 == null ? null : view3.findViewById(R.id.iv_traffic_download));
            if (shownDownloadIcon != null) {
                // 0 is View.VISIBLE, undoing the hide above.
                shownDownloadIcon.setVisibility(0);
            }
            View view4 = homeFragment.getView();
            TextView shownDownloadText = (TextView) (view4 == null ? null : view4.findViewById(R.id.tv_connect_traffic_download));
            if (shownDownloadText != null) {
                shownDownloadText.setVisibility(0);
            }
            View view5 = homeFragment.getView();
            TextView downloadValueText = (TextView) (view5 == null ? null : view5.findViewById(R.id.tv_connect_traffic_download));
            if (downloadValueText != null) {
                // The raw download count is boxed to a Long and rendered by
                // AppUtils.instance.formatSpeed.
                downloadValueText.setText(AppUtils.instance.formatSpeed(Long.valueOf(downloadBytes)));
            }
        }
        View view6 = homeFragment.getView();
        ImageView uploadIcon = (ImageView) (view6 == null ? null : view6.findViewById(R.id.iv_traffic_upload));
        if (uploadIcon != null) {
            uploadIcon.setVisibility(4);
        }
        View view7 = homeFragment.getView();
        TextView uploadText = (TextView) (view7 == null ? null : view7.findViewById(R.id.tv_connect_traffic_upload));
        if (uploadText != null) {
            uploadText.setVisibility(4);
        }
        // Upload repeats the download steps, reading the Traffic again from the triple's first
        // element.
        if (!(pair == null || (traffic = (Traffic) pair.getFirst()) == null)) {
            long uploadBytes = traffic.getUpload();
            View view8 = homeFragment.getView();
            ImageView shownUploadIcon = (ImageView) (view8 == null ? null : view8.findViewById(R.id.iv_traffic_upload));
            if (shownUploadIcon != null) {
                shownUploadIcon.setVisibility(0);
            }
            View view9 = homeFragment.getView();
            TextView shownUploadText = (TextView) (view9 == null ? null : view9.findViewById(R.id.tv_connect_traffic_upload));
            if (shownUploadText != null) {
                shownUploadText.setVisibility(0);
            }
            View view10 = homeFragment.getView();
            TextView uploadValueText = (TextView) (view10 == null ? null : view10.findViewById(R.id.tv_connect_traffic_upload));
            if (uploadValueText != null) {
                uploadValueText.setText(AppUtils.instance.formatSpeed(Long.valueOf(uploadBytes)));
            }
        }
        // Runs even when the triple is null, passing null, so the description is refreshed on
        // every emission.
        homeFragment.updateConnectionDescription(pair == null ? null : (String) pair.getThird());
    }
}
