// Stand-in for firebase-dynamic-links' com.google.firebase.dynamiclinks.DynamicLink (not served by any registry).
// The long link is assembled locally in the documented form (prefix/?link=..&apn=..&amv=..&utm_*=..&st=..&sd=..&si=..);
// shortening needs the Firebase service, so buildShortDynamicLink always answers with a failed task.
// Only the members the app calls.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters android;
        private GoogleAnalyticsParameters analytics;
        private SocialMetaTagParameters social;

        public Builder setLink(Uri link) { this.link = link; return this; }

        public Builder setDomainUriPrefix(String prefix) { this.domainUriPrefix = prefix; return this; }

        public Builder setAndroidParameters(AndroidParameters p) { this.android = p; return this; }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters p) { this.analytics = p; return this; }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters p) { this.social = p; return this; }

        public DynamicLink buildDynamicLink() {
            Uri.Builder b = Uri.parse(domainUriPrefix).buildUpon().path("/");
            if (link != null) b.appendQueryParameter("link", link.toString());
            if (android != null) {
                b.appendQueryParameter("apn", android.packageName);
                if (android.minimumVersion > 0) b.appendQueryParameter("amv", String.valueOf(android.minimumVersion));
            }
            if (analytics != null) {
                b.appendQueryParameter("utm_source", analytics.source);
                b.appendQueryParameter("utm_medium", analytics.medium);
                b.appendQueryParameter("utm_campaign", analytics.campaign);
            }
            if (social != null) {
                if (social.title != null) b.appendQueryParameter("st", social.title);
                if (social.description != null) b.appendQueryParameter("sd", social.description);
                if (social.imageUrl != null) b.appendQueryParameter("si", social.imageUrl.toString());
            }
            return new DynamicLink(b.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return Task.forException(new UnsupportedOperationException("link shortening is not available"));
        }
    }

    public static final class AndroidParameters {
        final String packageName;
        final int minimumVersion;

        AndroidParameters(String packageName, int minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private final String packageName;
            private int minimumVersion;

            public Builder(String packageName) { this.packageName = packageName; }

            public Builder setMinimumVersion(int version) { this.minimumVersion = version; return this; }

            public AndroidParameters build() { return new AndroidParameters(packageName, minimumVersion); }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final String source, medium, campaign;

        GoogleAnalyticsParameters(String source, String medium, String campaign) {
            this.source = source;
            this.medium = medium;
            this.campaign = campaign;
        }

        public static final class Builder {
            private final String source, medium, campaign;

            public Builder(String source, String medium, String campaign) {
                this.source = source;
                this.medium = medium;
                this.campaign = campaign;
            }

            public GoogleAnalyticsParameters build() { return new GoogleAnalyticsParameters(source, medium, campaign); }
        }
    }

    public static final class SocialMetaTagParameters {
        final String title, description;
        final Uri imageUrl;

        SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {
            private String title, description;
            private Uri imageUrl;

            public Builder setTitle(String title) { this.title = title; return this; }

            public Builder setDescription(String description) { this.description = description; return this; }

            public Builder setImageUrl(Uri imageUrl) { this.imageUrl = imageUrl; return this; }

            public SocialMetaTagParameters build() { return new SocialMetaTagParameters(title, description, imageUrl); }
        }
    }
}
