/*
 * Holds one capture session: the buried/secure switches, the detection config from init, and the
 * page's callback. onResult answers the page once; release ends the session.
 */
package com.didi.safety.god.config;

import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONObject;

public final class SafetyConfigManager {
    private static final SafetyConfigManager INSTANCE = new SafetyConfigManager();

    private boolean buried;
    private boolean secure;
    private Config config = new Config();
    private JsCallback resultCallback;

    public static class Config {
        public int maxCards;
        public int retryCount = 3;
        public int timeout = 30;
        public float minScore = 0.5F;
        public int maxDuration;
        public int minDuration;
        public int delayTime;
        public long timeoutMillis = 30000;
        public float threshold = 0.5F;
        public float ratio = 0.5F;
        public float minRatio = 0.3F;
        public float yawAngle;
        public float pitchAngle;
        public boolean newDetect;
        public boolean failCaseSwitch;
        public boolean successCaseSwitch;
        public boolean standardTimeoutSwitch;
        public int detectFlag;
    }

    private SafetyConfigManager() {
    }

    public static SafetyConfigManager getInstance() {
        return INSTANCE;
    }

    public void setBuried(boolean buried) {
        this.buried = buried;
    }

    public boolean isBuried() {
        return buried;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public void setResultCallback(JsCallback callback) {
        resultCallback = callback;
    }

    /** Answers the page with the result; later results of the same session are dropped. */
    public void onResult(JSONObject result) {
        JsCallback callback = resultCallback;
        resultCallback = null;
        if (callback != null) {
            callback.respond(result);
        }
    }

    /** Ends the session's config; a page not answered yet is answered when the screen closes. */
    public void release() {
        config = new Config();
    }
}
