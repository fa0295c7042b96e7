/*
 * View model exposing the rewarded record list as LiveData. The constructor builds rewardedRecords
 * through k.N, passing the IO dispatcher, 0L, a RewardedDataFetcher wrapping the given repository,
 * and 2.
 */
package app.core.rewarded;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.invite.RedeemRewardedRepository;

import b0.i.b.k;

import com.miderex.lightsail.activities.model.RewardedRecord;

import e0.v.c.j;


import java.util.List;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.AndroidViewModel;

public final class RedeemRewardedViewModel extends AndroidViewModel {
    public LiveData<List<RewardedRecord.Record>> rewardedRecords;

    public RedeemRewardedViewModel(Application application, RedeemRewardedRepository redeemRewardedRepository) {
        super(application);
        j.e(application, "application");
        j.e(redeemRewardedRepository, "redeemRewardedRepository");
        // This k.N call runs once per view model instance, inside its constructor.
        this.rewardedRecords = k.N(Dispatchers.getIO(), 0L, new RewardedDataFetcher(redeemRewardedRepository, null), 2);
    }
}
