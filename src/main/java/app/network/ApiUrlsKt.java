package app.network;

import app.remote.firebase.FirebaseRepository;

import kotlin.text.StringsKt;

public abstract class ApiUrlsKt {

    public static String basePath;

    /** The base URL with a trailing "/", as the OkHttp client and BaseUrlInterceptor last built it. */
    public static String normalizedBaseUrl;

    /**
     * Resolved once and cached in repository.logUrl, so later calls return the cached value even
     * if the remote config changes.
     */
    public static final String getLogUrl() {
        final FirebaseRepository repository = FirebaseRepository.getInstance();
        if (repository.logUrl == null) {
            // Remote value with spaces stripped, else the default value, else empty
            final com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = repository.getRemoteConfig();
            String url = "";
            String configured;
            if (remoteConfig == null) {
                configured = null;
            } else {
                configured = StringsKt.replace(remoteConfig.b("base_log_url"), " ", "", false);
            }
            // A remote value wins even if stripping leaves it empty; the default is used only when
            // the remote value is null.
            if (configured != null || (configured = repository.getDefaultValues().get("base_log_url")) != null) {
                url = configured;
            }
            repository.logUrl = url;
        }

        //noinspection ConstantConditions
        return repository.logUrl;
    }

    /**
     * Same caching and fallback rule as getLogUrl, keyed on base_feedback_url.
     */
    public static final String getFeedbackUrl() {
        final FirebaseRepository repository = FirebaseRepository.getInstance();
        if (repository.feedbackUrl == null) {
            // Remote value with spaces stripped, else the default value, else empty
            final com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = repository.getRemoteConfig();
            String url = "";
            String configured;
            if (remoteConfig == null) {
                configured = null;
            } else {
                configured = StringsKt.replace(remoteConfig.b("base_feedback_url"), " ", "", false);
            }
            if (configured != null || (configured = repository.getDefaultValues().get("base_feedback_url")) != null) {
                url = configured;
            }
            repository.feedbackUrl = url;
        }

        //noinspection ConstantConditions
        return repository.feedbackUrl;
    }

    public static final String getBasePath() {
        final String url = FirebaseRepository.getInstance().getBaseUrl();
        // The cached path is reused only when it starts with the current base URL;
        // otherwise it is rebuilt from that URL.
        if (basePath != null && StringsKt.startsWith(basePath, url, false)) {
            //noinspection ConstantConditions
            return basePath;
        }
        final StringBuilder sb = new StringBuilder(url);
        if (!StringsKt.endsWith(sb, "/", false)) sb.append("/");
        basePath = sb.toString();

        //noinspection ConstantConditions
        return basePath;
    }
}
