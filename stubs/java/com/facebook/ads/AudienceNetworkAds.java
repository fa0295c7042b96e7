/* Stand-in for Facebook Audience Network (com.facebook.ads, 5.x API), which cannot be had: loads nothing. */
package com.facebook.ads;

import android.content.Context;

/** Initialization always succeeds at once and reports so to the init listener. */
public final class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult() {
                    @Override
                    public boolean isSuccess() {
                        return true;
                    }

                    @Override
                    public String getMessage() {
                        return "";
                    }
                });
            }
        }
    }
}
