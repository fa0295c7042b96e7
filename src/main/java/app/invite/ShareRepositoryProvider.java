/*
 * Creates the single ShareInviteViewModel on first use and returns it afterwards. Creation happens
 * under a class lock with a second null check, builds three fixed action entries, gathers the apps
 * and network repositories and the invitation service, stores the new instance and then adds the
 * default SMS package to sharePackages.
 */
package app.invite;

import android.content.Context;
import android.provider.Telephony;

import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import app.home.AppsRepository;
import app.home.model.AppInfo;
import app.redeem.api.InvitationService;
import app.location.LocationRepository;

import app.vpn.service.VpnApplication;

import lightsail.vpn.free.proxy.unblock.R;

public abstract class ShareRepositoryProvider {
    public static final ShareInviteViewModel getInstance() {
        if (ShareInviteViewModel.instance == null) {
            synchronized (LocationRepository.class) {
                if (ShareInviteViewModel.instance == null) {
                    // The application context must be set before the first call, since the labels
                    // and the SMS lookup read it.
                    Context context = VpnApplication.appContext;
                    ShareRepositoryProvider companion = ShareInviteViewModel.COMPANION;
                    ShareRepositoryProvider companion2 = ShareInviteViewModel.COMPANION;
                    e0.v.c.j.c(context);
                    // Read once at creation, so a default SMS app chosen later is not added; when
                    // the device has none the call returns null and null is added to the list.
                    String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
                    e0.v.c.j.e(context, "context");
                    Boolean flag;
                    // The three entries differ only in id and label; all share Boolean.FALSE and 0
                    // for the last two fields.
                    AppInfo emailAction = new AppInfo(Integer.valueOf(-2020), null,
                            context.getString(R.string.share_email), null, flag = Boolean.FALSE, Integer.valueOf(0));
                    e0.v.c.j.e(context, "context");
                    AppInfo copyLinkAction = new AppInfo(Integer.valueOf(-2021), null,
                            context.getString(R.string.share_copy_link), null, flag, Integer.valueOf(0));
                    e0.v.c.j.e(context, "context");
                    AppInfo moreAction = new AppInfo(Integer.valueOf(-2022), null,
                            context.getString(R.string.share_more), null, flag, Integer.valueOf(0));
                    AppsRepository appsCompanion = AppsRepository.companion;
                    AppsRepository appsRepository = AppsRepository.getInstance();
                    NetworkRepository networkCompanion = NetworkRepository.NO_INSTANCE;
                    NetworkRepository network = NetworkRepository.getInstance();
                    // The service implementation is looked up by its interface class.
                    InvitationService invitationService = ServiceLocator.resolve(InvitationService.class);
                    ShareInviteViewModel.instance = new ShareInviteViewModel(appsRepository, emailAction, copyLinkAction, moreAction, network, invitationService);
                    ShareInviteViewModel.sharePackages.add(defaultSmsPackage);
                }
            }
        }
        ShareInviteViewModel repository = ShareInviteViewModel.instance;
        e0.v.c.j.c(repository);
        return repository;
    }
}
