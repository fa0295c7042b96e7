/*
 * An observer that passes each received UsageReport to usageEvents under a condition.
 * usageLiveData must be non-null, and proxyFlag must be non-null and fail the j.a test against
 * FALSE. When it posts, it then posts null to usageLiveData and FALSE to proxyFlag.
 */
package app.home;

import com.miderex.lightsail.location.model.UsageReport;

import e0.v.c.j;
import androidx.lifecycle.Observer;

public final class UsageReportObserver implements Observer {

    public final HomeViewModel viewModel;

    public UsageReportObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        UsageReport usageReport = (UsageReport) obj;
        if (this.viewModel.usageLiveData.getValue() != null && !j.a(this.viewModel.proxyFlag.getValue(), Boolean.FALSE) && this.viewModel.proxyFlag.getValue() != null) {
            HomeViewModel homeViewModel = this.viewModel;
            homeViewModel.usageEvents.postValue(usageReport);
            // Resetting both values means later reports are dropped until usageLiveData and
            // proxyFlag are set again.
            this.viewModel.usageLiveData.postValue(null);
            this.viewModel.proxyFlag.postValue(Boolean.FALSE);
        }
    }
}
