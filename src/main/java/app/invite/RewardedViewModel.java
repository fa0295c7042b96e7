/*
 * View model for the rewarded screen, holding the redeem repository, the share view model and two
 * LiveData holders for a rewarded result and record, both starting with no value. The constructor
 * only stores its arguments.
 */
package app.invite;

import android.app.Application;

import com.miderex.lightsail.activities.model.RewardedRecord;
import com.miderex.lightsail.activities.model.RewardedResult;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class RewardedViewModel extends AndroidViewModel {
    public final RedeemRewardedRepository rewardedRepository;
    public final ShareInviteViewModel shareRepository;
    public final MutableLiveData<RewardedResult> rewardedResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<RewardedRecord> rewardedRecordLiveData = new MutableLiveData<>();
    /**
     * Same object as shareRepository; both fields point to the constructor's ShareInviteViewModel.
     */
    public final ShareInviteViewModel repository;

    public RewardedViewModel(Application application, RedeemRewardedRepository rewardedRepository2, ShareInviteViewModel shareInviteViewModel) {
        super(application);
        e0.v.c.j.e(application, "application");
        e0.v.c.j.e(rewardedRepository2, "rewardedRepository");
        e0.v.c.j.e(shareInviteViewModel, "shareRepository");
        this.rewardedRepository = rewardedRepository2;
        this.shareRepository = shareInviteViewModel;
        this.repository = shareInviteViewModel;
    }
}
