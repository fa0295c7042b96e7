/*
 * View model for the share screen that exposes appsLiveData of the shared ShareInviteViewModel,
 * the list ShareItemsObserver fills with up to two apps and three actions.
 */
package app.invite;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.home.model.AppInfo;
import androidx.lifecycle.AndroidViewModel;

public final class ShareViewModel extends AndroidViewModel {
    public final ShareInviteViewModel repository;
    public final ShareInviteViewModel repositoryCopy;
    public final LiveData<List<AppInfo>> repositoryLiveData;

    public ShareViewModel(Application application, ShareInviteViewModel shareInviteViewModel) {
        super(application);
        e0.v.c.j.e(application, "application");
        e0.v.c.j.e(shareInviteViewModel, "shareRepository");
        this.repository = shareInviteViewModel;
        this.repositoryLiveData = shareInviteViewModel.appsLiveData;
        // repository and repositoryCopy refer to the same object.
        this.repositoryCopy = shareInviteViewModel;
    }
}
