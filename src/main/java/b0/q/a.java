package b0.q;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

// Adapts androidx.lifecycle.AndroidViewModel.
public class a extends AndroidViewModel {

    public a(Application application) {
        super(application);
    }
}
