/*
 * A view model that takes an AdsRepository in its constructor and keeps it in a public final field
 * for code holding this view model to reach.
 */
package app.home;

import android.app.Application;

import app.ads.AdsRepository;

import androidx.lifecycle.AndroidViewModel;

import e0.v.c.j;

public final class AdsViewModel extends AndroidViewModel {
    public final AdsRepository adsRepository;

    public AdsViewModel(Application application, AdsRepository adsRepository) {
        super(application);
        j.e(application, "application");
        j.e(adsRepository, "ads");
        this.adsRepository = adsRepository;
    }
}
