/*
 * Immutable, serializable set of long-connection parameters that travels in PushService's intent,
 * carrying both the credentials and endpoint for PushStarter and the action that selects the
 * service's branch. Instances are made only through Builder, which copies its fields once in the
 * private constructor. equals treats strings case-insensitively and coordinates within a small
 * tolerance, and hashCode folds the same fields except the coordinates with multiplier 37.
 */
package com.peltelin.sdk.push.tencent.control;

import java.io.Serializable;

/**
 * 长连接连接参数
 */
public final class PushConnParam implements Serializable {

    /**
     * 开启推送服务
     */
    public static final String startPushAction = "start_push";

    /**
     * 关闭推送服务
     */
    public static final String stopPushAction = "stop_push";

    /**
     * 显示正常在线通知
     */
    public static final String showOnlineAction = "show_online";

    /**
     * 显示离线通知提醒
     */
    public static final String showRetryAction = "show_retry";

    /**
     * Coordinate tolerance used in equals. For example, 39.900001 and 39.900009 differ by
     * 0.000008, which is below 1e-5, so they compare equal.
     */
    private static final double EPSILON = 1e-5;
    /**
     * A fixed serialVersionUID keeps serialized instances in intents readable as long as this
     * class shape is compatible.
     */
    private static final long serialVersionUID = 759207935611181100L;
    private String mPhone;
    private String mToken;
    private String mPushUrl;
    /**
     * Held as a string; PushStarter parses it with Integer.valueOf when building the server
     * address.
     */
    private String mPushPort;
    private String mFileIP;
    private String mFilePort;
    private int mRole;
    private double mLat;
    private double mLng;
    private String mAction;
    private boolean mIsOffline;
    private String mSNIName;

    /**
     * Copies every field once, so later setter calls on the same builder do not change an instance
     * already built.
     */
    private PushConnParam(Builder builder) {
        mPhone = builder.phone;
        mToken = builder.token;
        mPushUrl = builder.pushUrl;
        mPushPort = builder.pushPort;
        mFileIP = builder.fileIp;
        mFilePort = builder.filePort;
        mRole = builder.role;
        mLat = builder.lat;
        mLng = builder.lng;
        mAction = builder.action;
        mSNIName = builder.sniName;
        mIsOffline = builder.offline;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getToken() {
        return mToken;
    }

    public String getPushUrl() {
        return mPushUrl;
    }

    public String getPushPort() {
        return mPushPort;
    }

    public String getFileIp() {
        return mFileIP;
    }

    public String getFilePort() {
        return mFilePort;
    }

    public int getRole() {
        return mRole;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getAction() {
        return mAction;
    }

    public String getSniName() {
        return mSNIName;
    }

    public boolean isOffline() {
        return mIsOffline;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushConnParam)) {
            return false;
        }
        PushConnParam that = (PushConnParam) obj;
        // Each string pair is compared null-safely: two nulls match, one null never matches, and
        // non-null values match ignoring case. Role and offline must match exactly, and latitude
        // and longitude must each differ by less than EPSILON.
        return (mPhone == null ? that.mPhone == null : mPhone.equalsIgnoreCase(that.mPhone))
                && (mToken == null ? that.mToken == null : mToken.equalsIgnoreCase(that.mToken))
                && (mPushUrl == null ? that.mPushUrl == null : mPushUrl.equalsIgnoreCase(that.mPushUrl))
                && (mPushPort == null ? that.mPushPort == null : mPushPort.equalsIgnoreCase(that.mPushPort))
                && (mFileIP == null ? that.mFileIP == null : mFileIP.equalsIgnoreCase(that.mFileIP))
                && (mFilePort == null ? that.mFilePort == null : mFilePort.equalsIgnoreCase(that.mFilePort))
                && (mAction == null ? that.mAction == null : mAction.equalsIgnoreCase(that.mAction))
                && (mSNIName == null ? that.mSNIName == null : mSNIName.equalsIgnoreCase(that.mSNIName))
                && mRole == that.mRole
                && mIsOffline == that.mIsOffline
                && Math.abs(mLat - that.mLat) < EPSILON
                && Math.abs(mLng - that.mLng) < EPSILON;
    }

    @Override
    public int hashCode() {
        // Starts from role and, for each non-null string, multiplies by 37 and adds that string's
        // case-folded hash. A null field is skipped entirely, adding no multiplication step.
        int result = mRole;
        if (mPhone != null) {
            result = result * 37 + foldedHash(mPhone);
        }
        if (mToken != null) {
            result = result * 37 + foldedHash(mToken);
        }
        if (mPushUrl != null) {
            result = result * 37 + foldedHash(mPushUrl);
        }
        if (mPushPort != null) {
            result = result * 37 + foldedHash(mPushPort);
        }
        if (mFileIP != null) {
            result = result * 37 + foldedHash(mFileIP);
        }
        if (mFilePort != null) {
            result = result * 37 + foldedHash(mFilePort);
        }
        if (mAction != null) {
            result = result * 37 + foldedHash(mAction);
        }
        if (mSNIName != null) {
            result = result * 37 + foldedHash(mSNIName);
        }
        // Boolean.hashCode is 1231 for true and 1237 for false.
        result = result * 37 + Boolean.valueOf(mIsOffline).hashCode();
        // Coordinates are compared within a tolerance in equals, so no bucketing of them can
        // keep equal instances in the same hash; they are left out of the hash.
        return result;
    }

    private static int foldedHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    @Override
    public String toString() {
        // Prints every field, including null ones as the text null.
        return "PushConnParam{" +
                "mPhone='" + mPhone + '\'' +
                ", mToken='" + mToken + '\'' +
                ", mPushUrl='" + mPushUrl + '\'' +
                ", mPushPort='" + mPushPort + '\'' +
                ", mFileIP='" + mFileIP + '\'' +
                ", mFilePort='" + mFilePort + '\'' +
                ", mRole=" + mRole +
                ", mLat=" + mLat +
                ", mLng=" + mLng +
                ", mAction='" + mAction + '\'' +
                ", mIsOffline=" + mIsOffline +
                ", mSNIName='" + mSNIName + '\'' +
                '}';
    }

    /**
     * Builder
     */
    public static class Builder {
        private String phone;
        private String token;
        private String pushUrl;
        private String pushPort;
        private String fileIp;
        private String filePort;
        private int role;
        /**
         * When a setter is not called, coordinates default to 0.0, role to 0, offline to false,
         * and strings stay null.
         */
        private double lat = 0.0;
        private double lng = 0.0;
        private String action;
        private boolean offline;
        private String sniName;

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
            return this;
        }

        public Builder setPushPort(String pushPort) {
            this.pushPort = pushPort;
            return this;
        }

        public Builder setFileIp(String fileIp) {
            this.fileIp = fileIp;
            return this;
        }

        public Builder setFilePort(String filePort) {
            this.filePort = filePort;
            return this;
        }

        public Builder setRole(int role) {
            this.role = role;
            return this;
        }

        public Builder setLat(double lat) {
            this.lat = lat;
            return this;
        }

        public Builder setLng(double lng) {
            this.lng = lng;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setSniName(String sniName) {
            this.sniName = sniName;
            return this;
        }

        public Builder setOffline(boolean offline) {
            this.offline = offline;
            return this;
        }

        /**
         * Performs no validation, so missing fields reach PushConnParam as null or as their
         * defaults.
         */
        public PushConnParam build() {
            return new PushConnParam(this);
        }
    }
}
