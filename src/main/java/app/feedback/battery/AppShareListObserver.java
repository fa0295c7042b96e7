/*
 * Reacts to a new list of AppInfo share targets by filling five fixed slots on the invite screen,
 * each an icon plus a label. It takes the views from the fragment's rootView and builds a
 * ShareTargetClickListener over the icons, the list and the fragment's view model. That listener
 * is stored in the fragment's shareAdapter and set on every icon. Labels are then resolved slot by
 * slot, and icons are requested through IconRequestBuilder with rounded corners. Slots past the
 * end of the list keep their old label, and their icon request is given null.
 */
package app.feedback.battery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.CoroutineUtils;
import app.home.model.AppInfo;
import app.image.IconRequestBuilder;

import java.util.Iterator;
import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;
import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;

public final class AppShareListObserver implements Observer {
    /**
     * Fragment whose rootView, shareAdapter and view model this observer reads and writes.
     */
    public final InviteFriendsFragment fragment;

    public AppShareListObserver(InviteFriendsFragment inviteFriendsFragment) {
        super();
        fragment = inviteFriendsFragment;
    }

    @Override
    public final void onChanged(Object appInfoList) {
        Context context;

        InviteFriendsFragment fragment = this.fragment;
        // The observed value is cast without a check; a null list leaves every label unchanged and
        // passes null to each icon request.
        List<AppInfo> appShareList = (List<AppInfo>) appInfoList;
        int defaultPosition = InviteFriendsFragment.DEFAULT_POSITION;
        e0.v.c.j.e(fragment, "this$0");
        View rootView = fragment.rootView;
        // Without an inflated rootView the method stops here by throwing, before any listener is
        // built.
        if (rootView == null) {
            e0.v.c.j.l("root");
            throw null;
        }
        // The text and image lists are in the same order, so index n in each refers to the same
        // slot and the same list entry.
        Iterable textIterable = CollectionsKt.arrayListOf(new TextView[]{
                (TextView) rootView.findViewById(R.id.tv_app1),
                (TextView) rootView.findViewById(R.id.tv_app2),
                (TextView) rootView.findViewById(R.id.tv_app3),
                (TextView) rootView.findViewById(R.id.tv_app4),
                (TextView) rootView.findViewById(R.id.tv_app5),
        });
        List imageArrayList = CollectionsKt.arrayListOf(new ImageView[]{
                (ImageView) rootView.findViewById(R.id.iv_app1),
                (ImageView) rootView.findViewById(R.id.iv_app2),
                (ImageView) rootView.findViewById(R.id.iv_app3),
                (ImageView) rootView.findViewById(R.id.iv_app4),
                (ImageView) rootView.findViewById(R.id.iv_app5),
        });

        // A new listener replaces any earlier shareAdapter on each change, so after an update the
        // icons use the listener built for the current list.
        fragment.shareAdapter = new InviteFriendsFragment.ShareTargetClickListener(imageArrayList,
                fragment.i(), appShareList, fragment, fragment.getViewModel());
        Iterator<ImageView> imageIterator = imageArrayList.iterator();
        while (imageIterator.hasNext()) {
            ImageView imageView = imageIterator.next();
            imageView.setOnClickListener(fragment.shareAdapter);
        }

        int textIndex = 0;
        for (Object textItem : textIterable) {
            int nextIndex = textIndex + 1;
            // Guard against the index passing Int.MAX_VALUE; with five slots the index only
            // reaches 4, so it cannot fire.
            if (textIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            TextView textView = (TextView) textItem;
            if (appShareList != null) {
                // getOrNull returns null past the list end, so with a three-entry list slots four
                // and five are skipped and keep their previous text.
                AppInfo appInfo = CollectionsKt.getOrNull(appShareList, textIndex);
                if (appInfo != null) {
                    context = rootView.getContext();
                    e0.v.c.j.d(context, "itemView.context");
                    e0.v.c.j.e(context, "context");
                    e0.v.c.j.e(appInfo, "app");

                    String label = "";
                    // Label choice: appId -2022 gives share_more, -2021 gives share_copy_link,
                    // -2020 gives share_email, and any other or null id uses the app's name, with
                    // a null name turned into an empty label. For example, an entry with id -2021
                    // shows the copy-link text.
                    moreResolved:
                    {
                        Integer appId = appInfo.appId;
                        if (appId != null) {
                            if (appId.intValue() == -2022) {
                                label = context.getString(R.string.share_more);
                                e0.v.c.j.d(label, "context.getString(R.string.share_more)");
                                // Leaving moreResolved skips the copy-link, email and name checks.
                                break moreResolved;
                            }
                        }

                        otherResolved:
                        {
                            appId = appInfo.appId;
                            if (appId != null) {
                                if (appId.intValue() == -2021) {
                                    label = context.getString(R.string.share_copy_link);
                                    e0.v.c.j.d(label, "context.getString(R.string.share_copy_link)");
                                    break otherResolved;
                                }
                            }

                            appId = appInfo.appId;
                            if (appId != null) {
                                if (appId.intValue() == -2020) {
                                    label = context.getString(R.string.share_email);
                                    e0.v.c.j.d(label, "context.getString(R.string.share_email)");
                                    break otherResolved;
                                }
                            }

                            label = appInfo.name;
                            if (label == null) {
                                label = "";
                            }
                        }
                    }

                    textView.setText(label);
                }
            }

            textIndex = nextIndex;
        }

        int imageIndex = 0;
        for (Object imageItem : imageArrayList) {
            int nextIndex = imageIndex + 1;
            if (imageIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            ImageView image = (ImageView) imageItem;
            // Each icon is loaded from the entry at the same index, with Glide's RoundedCorners at
            // a radius of 22 pixels; the cast expects CoroutineUtils.with to return an
            // IconRequestBuilder.
            IconRequestBuilder request = (IconRequestBuilder) CoroutineUtils.with(image)
                    .loadDrawable(appShareList == null ? null : CollectionsKt.getOrNull(appShareList, imageIndex))
                    .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(22));
            request.into(image);
            imageIndex = nextIndex;
        }
    }
}
