/*
 * Stand-in for PushConfig of the maker's tpush long-connection client, which is not in the repo:
 * what a connection is opened with (app id, driver role, phone, token, server, position, device).
 */
package com.didi.sdk.tpush.config;

import android.content.Context;
import android.os.Build;

public final class PushConfig {

    private final Context context;
    private final String appId;
    private final int role;
    private final String phone;
    private final String token;
    private final ServerAddress serverAddress;
    private final double lat;
    private final double lng;
    private final DeviceInfo deviceInfo;

    private PushConfig(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
        this.role = builder.role;
        this.phone = builder.phone;
        this.token = builder.token;
        this.serverAddress = builder.serverAddress;
        this.lat = builder.lat;
        this.lng = builder.lng;
        this.deviceInfo = builder.deviceInfo;
    }

    public String getToken() {
        return token;
    }

    /** The device the connection is opened from: its model and OS version. */
    public static final class DeviceInfo {
        final String model;
        final String osVersion;

        private DeviceInfo(String model, String osVersion) {
            this.model = model;
            this.osVersion = osVersion;
        }

        public static DeviceInfo from(Context context) {
            return new DeviceInfo(Build.MODEL, Build.VERSION.RELEASE);
        }
    }

    public static final class Builder {
        private Context context;
        private String appId;
        private int role;
        private String phone;
        private String token;
        private ServerAddress serverAddress;
        private double lat;
        private double lng;
        private DeviceInfo deviceInfo;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder role(int role) {
            this.role = role;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder serverAddress(ServerAddress serverAddress) {
            this.serverAddress = serverAddress;
            return this;
        }

        public Builder lat(double lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(double lng) {
            this.lng = lng;
            return this;
        }

        public Builder deviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
