/*
 * Turns an observed app list into share options: keeps at most two apps from
 * ShareRepository.sharePackages, sorted with ContactNameComparator.ALTERNATE, appends email,
 * copy-link and more options, and publishes the list to the repository's live data.
 */
package app.slider

import androidx.lifecycle.Observer
import app.vpn.share.AppInfo
import unnamed.ContactNameComparator

class RedeemListObserver<T>(val itemHost: ShareRepositoryInitCoroutine) : Observer<T> {
    override fun onChanged(t: T) {
        val list =
            (t as List<AppInfo>?)?.filter {
                it.packageName in ShareRepository.sharePackages
            }?.sortedWith(ContactNameComparator.ALTERNATE)?.take(2)?.toMutableList()

        list?.run {
            add(itemHost.`shareRepository`.getEmailOption())
            add(itemHost.`shareRepository`.getCopyLinkOption())
            add(itemHost.`shareRepository`.getMoreOption())
        }
        // A null input skips the added options and publishes null.
        itemHost.`shareRepository`.sharesLiveData.value = list
    }
}
