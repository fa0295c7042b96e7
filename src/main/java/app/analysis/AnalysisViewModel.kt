/*
 * Application-scoped view model built with an AnalysisRepository; it declares no members.
 */
package app.analysis

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AnalysisViewModel(
    application: Application,
    analysisRepository: AnalysisRepository
) : AndroidViewModel(application)
