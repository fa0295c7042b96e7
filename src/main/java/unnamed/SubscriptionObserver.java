/*
 * Reacts to a LiveData change by moving pending state forward, ignoring the observed value in
 * every kind. Kinds 1 to 3 expect a HomeViewModelInitCoroutine in target and act on its view
 * model's LiveData fields. Kind 0 expects an AdsRepository. Kinds 2 and 3 run the same code. Each
 * handled branch clears the flags it tested, so a later change finds the condition false until
 * those flags are set again.
 */
package unnamed;

import com.miderex.lightsail.location.model.UsageReport;

import app.ads.AdsRepository;
import app.home.repository.HomeViewModel;
import app.home.repository.HomeViewModelInitCoroutine;
import w0.e.b.b.d.n.f;
import androidx.lifecycle.Observer;

// Observer that moves pending view-model state forward, selected by kind.
public final class SubscriptionObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    public SubscriptionObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Boolean bool = (Boolean) obj;
                // Acts only when a report is waiting and isProcessing is exactly true. For
                // example, a report with isProcessing null or false changes nothing.
                if (!(((HomeViewModelInitCoroutine) this.target).getViewModel().usageReport.getValue() == null || f.a((Object) ((HomeViewModelInitCoroutine) this.target).getViewModel().isProcessing.getValue(), (Object) false) || ((HomeViewModelInitCoroutine) this.target).getViewModel().isProcessing.getValue() == null)) {
                    HomeViewModel viewModel = ((HomeViewModelInitCoroutine) this.target).getViewModel();
                    // The report is published before it is cleared, because the stream takes its
                    // value from usageReport.
                    viewModel.getUsageReportStream().setValue(viewModel.usageReport.getValue());
                    ((HomeViewModelInitCoroutine) this.target).getViewModel().usageReport.setValue((UsageReport) null);
                    ((HomeViewModelInitCoroutine) this.target).getViewModel().isProcessing.setValue(false);
                }
            } else if (i != 2) {
                if (i != 3) {
                    // Any kind other than 0 to 3 ends here.
                    throw null;
                }
                Boolean bool2 = (Boolean) obj;
                // Requires both isLoading and isAdShown to be true. For example, isLoading true
                // with isAdShown null does nothing, and true with true raises pendingActions once
                // and resets both to false.
                if (!(((HomeViewModelInitCoroutine) this.target).getViewModel().isLoading.getValue() == null || f.a((Object) ((HomeViewModelInitCoroutine) this.target).getViewModel().isLoading.getValue(), (Object) false) || ((HomeViewModelInitCoroutine) this.target).getViewModel().isAdShown.getValue() == null || f.a((Object) ((HomeViewModelInitCoroutine) this.target).getViewModel().isAdShown.getValue(), (Object) false))) {
                    ((HomeViewModelInitCoroutine) this.target).getViewModel().getPendingActions().setValue(true);
                    ((HomeViewModelInitCoroutine) this.target).getViewModel().isLoading.setValue(false);
                    ((HomeViewModelInitCoroutine) this.target).getViewModel().isAdShown.setValue(false);
                }
            } else {
                Boolean bool3 = (Boolean) obj;
                if (!(((HomeViewModelInitCoroutine) this.target).getViewModel().isLoading.getValue() == null || f.a((Object) ((HomeViewModelInitCoroutine) this.target).getViewModel().isLoading.getValue(), (Object) false) || ((HomeViewModelInitCoroutine) this.target).getViewModel().isAdShown.getValue() == null || f.a((Object) ((HomeViewModelInitCoroutine) this.target).getViewModel().isAdShown.getValue(), (Object) false))) {
                    ((HomeViewModelInitCoroutine) this.target).getViewModel().getPendingActions().setValue(true);
                    ((HomeViewModelInitCoroutine) this.target).getViewModel().isLoading.setValue(false);
                    ((HomeViewModelInitCoroutine) this.target).getViewModel().isAdShown.setValue(false);
                }
            }
        } else {
            // The Integer is never read; each change posts a new Object to the repository's
            // LiveData.
            Integer num2 = (Integer) obj;
            ((AdsRepository) this.target).getLiveData().setValue(new Object());
        }
    }
}
