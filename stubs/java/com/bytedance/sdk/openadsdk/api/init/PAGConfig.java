// Stand-in for the Pangle (PAG) ads SDK's init configuration, com.bytedance.sdk.openadsdk.api.init.PAGConfig.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    private final String appId;

    private PAGConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Unlike Pangle's builder, this stub offers only appId, with no appIcon or debugLog.
     */
    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId);
        }
    }
}
