// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here. The app's settings for the SDK, made by SlConfig.Builder.
package com.liulishuo.share;

/**
 * The platforms' sign-in and share services are not rebuilt, so nothing here needs the app name,
 * temp folder, ids or secrets; they are accepted and not kept.
 */
public class SlConfig {

    private SlConfig() {
    }

    public static class Builder {

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder picTempFile(String picTempFile) {
            return this;
        }

        public Builder qq(String qqAppId, String scope) {
            return this;
        }

        public Builder weiXin(String weiXinAppId, String weiXinSecret) {
            return this;
        }

        public Builder weiBo(String weiBoAppKey, String weiBoSecret, String scope) {
            return this;
        }

        public SlConfig build() {
            return new SlConfig();
        }
    }
}
