/*
 * An Application-scoped view model whose constructor rejects a null application or session
 * controller before passing the application up to AndroidViewModel.
 */
package app.analysis;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AnalysisViewModelFactory extends AndroidViewModel {

    public AnalysisViewModelFactory(Application application, SessionController analysisRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(analysisRepository, "analysisRepository");
    }
}
