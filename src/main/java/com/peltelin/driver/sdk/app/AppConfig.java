/*
 * Holds fixed app settings such as version, channel, device id and token, built once through the
 * nested Builder, which collects values by chained setters and then copies them into the final
 * fields. Only sessionId can change after build; every other field is fixed for the life of the
 * instance. Nothing is validated, so any value never set stays at its Java default, 0 for the ints
 * and null for the strings.
 */
package com.peltelin.driver.sdk.app;

/**
 * 基础信息配置类
 */
public final class AppConfig {
    public final int versionCode;
    public final String channel;
    public final String deviceId;
    public final String userToken;
    public final int buildNumber;
    public final String appKey;
    public final String region;
    /**
     * Left non-final, unlike the other fields, so it can be replaced on an instance that is
     * already built.
     */
    public String sessionId;

    /**
     * Copies each Builder field by value, so setters called on the Builder afterwards do not
     * change this instance.
     */
    private AppConfig(Builder builder) {
        sessionId = builder.sessionId;
        versionCode = builder.versionCode;
        channel = builder.channel;
        deviceId = builder.deviceId;
        userToken = builder.userToken;
        buildNumber = builder.buildNumber;
        appKey = builder.appKey;
        region = builder.region;
    }
    public static final class Builder {

        private int versionCode;
        private String channel;
        private String deviceId;
        private String userToken;
        private int buildNumber;
        private String appKey;
        private String sessionId;
        private String region;

        public Builder() {
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setUserToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public Builder setBuildNumber(int buildNumber) {
            this.buildNumber = buildNumber;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        /**
         * Each call makes a new instance from the Builder's current values, so one Builder can
         * produce several configs.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
