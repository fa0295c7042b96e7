package app.invite

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The invite screen's view model, built by AppViewModelFactory from the Application alone. */
class InviteViewModel(application: Application) : AndroidViewModel(application)
