package app.feedback.battery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.home.model.AppInfo;
import app.invite.ShareViewModel;
import app.ui.BaseFragment;

import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * The invite-friends screen of ShareActivity: the user's invitation code, invitee count and
 * ad-free days (InvitationInfoObserver), up to five share targets (AppShareListObserver), the
 * share link (UriObserver), and the close, rules, records and copy-code actions.
 */
public final class InviteFriendsFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;
    public View rootView;
    public ShareTargetClickListener shareAdapter;
    /** The latest share link; null until the repository has built one. */
    public Uri inviteLink;
    /** True from onSaveInstanceState until the next start: no dialogs may be shown then. */
    public boolean savedState;
    private ShareViewModel viewModel;

    public final ShareViewModel getViewModel() {
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this, getViewModelFactory()).get(ShareViewModel.class);
        }
        return this.viewModel;
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_invite_friends, container, false);
        return this.rootView;
    }

    @Override
    public void b0() {
        super.b0();
        this.savedState = false;
    }

    @Override
    public void a0(Bundle outState) {
        super.a0(outState);
        this.savedState = true;
    }

    @Override
    public void d0(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_nav).setOnClickListener(new DismissClickListener(this));
        view.findViewById(R.id.iv_invitation_tips).setOnClickListener(new InvitationRulesClickListener(this));
        view.findViewById(R.id.tv_records).setOnClickListener(new RewardedRecordClickListener(this));
        view.findViewById(R.id.tv_copy_invitation_code).setOnClickListener(new CopyInvitationCodeListener(this));
        // The three invitation fields start unselected until the first invitation info arrives.
        view.findViewById(R.id.tv_invitation_count).setSelected(false);
        view.findViewById(R.id.tv_invitation_no_ads_days).setSelected(false);
        view.findViewById(R.id.tv_invitation_code_content).setSelected(false);
        ShareViewModel model = getViewModel();
        model.repositoryLiveData.observe(getViewLifecycleOwner(), new AppShareListObserver(this));
        model.repository.uriLiveData.observe(getViewLifecycleOwner(), new UriObserver(this));
        model.repository.invitationLiveData.observe(getViewLifecycleOwner(), new InvitationInfoObserver(this));
    }

    /**
     * One listener for the five share icons: the clicked icon's index picks the share target.
     * Email (-2020) opens a mail composer, copy link (-2021) copies the text to the clipboard, more
     * (-2022) opens the system chooser, and an app target gets a text share sent to its package.
     * Nothing is shared until the link exists.
     */
    public static final class ShareTargetClickListener implements View.OnClickListener {
        public final List<ImageView> imageViews;
        public final Context context;
        public final List<AppInfo> targets;
        public final InviteFriendsFragment fragment;
        public final ShareViewModel viewModel;

        public ShareTargetClickListener(List<ImageView> imageViews, Context context, List<AppInfo> targets,
                                        InviteFriendsFragment fragment, ShareViewModel viewModel) {
            this.imageViews = imageViews;
            this.context = context;
            this.targets = targets;
            this.fragment = fragment;
            this.viewModel = viewModel;
        }

        @Override
        public void onClick(View view) {
            int index = this.imageViews.indexOf(view);
            Uri link = this.fragment.inviteLink;
            if (this.context == null || this.targets == null || index < 0 || index >= this.targets.size() || link == null) {
                return;
            }
            AppInfo target = this.targets.get(index);
            String code = this.viewModel.repository.getReferralCode();
            String text = this.context.getString(R.string.share_link_text, code == null ? "" : code) + " " + link;
            int appId = target.appId == null ? 0 : target.appId.intValue();
            if (appId == -2021) {
                ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("invitation", text));
                Toast.makeText(this.context, R.string.share_copy_link, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent;
            if (appId == -2020) {
                intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, this.context.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, text);
            } else {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                if (appId == -2022) {
                    intent = Intent.createChooser(intent, this.context.getString(R.string.share_more));
                } else {
                    intent.setPackage(target.packageName);
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(this.context, R.string.share_more, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
