/*
 * Holds the location screen's LocationRepository and three Boolean LiveData flags, for GPS,
 * location and permission, for views to observe and set.
 */
package app.home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.location.LocationRepository;

public final class LocationViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> gpsFlag;
    public final MutableLiveData<Boolean> locationFlag;
    public final LocationRepository locationRepository;
    public final MutableLiveData<Boolean> permissionFlag;

    public LocationViewModel(Application application, LocationRepository locationRepository) {
        super(application);

        this.locationRepository = locationRepository;
        // The flags are created empty, so observers get no callback until a value is set.
        this.locationFlag = new MutableLiveData<>();
        this.permissionFlag = new MutableLiveData<>();
        this.gpsFlag = new MutableLiveData<>();
    }
}
