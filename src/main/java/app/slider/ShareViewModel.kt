/*
 * Hands one ShareRepository to the UI under two properties and exposes its share-target list as
 * read-only LiveData for observers.
 */
package app.slider

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.vpn.share.AppInfo

class ShareViewModel(application: Application, shareRepository: ShareRepository) : AndroidViewModel(application) {
    val shares: LiveData<List<AppInfo>>
    val shareRepository: ShareRepository
    val repository: ShareRepository

    init {
        this.shareRepository = shareRepository
        shares = shareRepository.getSharesLiveData()
        repository = shareRepository
    }
}
