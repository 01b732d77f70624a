/*
 * The init-config answer: the api code, the buried/secure switches (0 = on), the cards to take and
 * the detection settings, and the exit-feedback switch and options.
 */
package com.didi.safety.god.http;

public class InitConfigResponseData {
    private int apiCode;
    public int buried;
    public int secure;
    /**
     * May stay null when the answer carries no cards, so read it through getCards rather than
     * directly.
     */
    private Card[] cards;
    private int maxCards;
    /**
     * Unset numeric fields keep Java's default of 0, not the defaults of
     * SafetyConfigManager.Config (retryCount 3, timeout 30, minScore 0.5), so a missing value
     * copied over turns those into 0.
     */
    private int retryCount;
    private int timeout;
    private float minScore;
    private int maxDuration;
    private int minDuration;
    private int delayTime;
    private int timeoutSeconds;
    private float threshold;
    private float ratio;
    private float minRatio;
    private float yawAngle;
    private float pitchAngle;
    private int detectFlag;
    public boolean enableNewDetect;
    public boolean failCaseSwitch;
    public boolean successCaseSwitch;
    public boolean standardTimeoutSwitch;
    public boolean exitCaseSwitch;
    /**
     * Unlike cards, this array has no guarding getter and can be null.
     */
    public String[] exitCaseOptions;

    public int getApiCode() {
        return apiCode;
    }

    /**
     * Never returns null: a missing array yields a fresh empty one, so callers can loop without a
     * check.
     */
    public Card[] getCards() {
        return cards != null ? cards : new Card[0];
    }

    public int getMaxCards() {
        return maxCards;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeout() {
        return timeout;
    }

    public float getMinScore() {
        return minScore;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public float getThreshold() {
        return threshold;
    }

    public float getRatio() {
        return ratio;
    }

    public float getMinRatio() {
        return minRatio;
    }

    public float getYawAngle() {
        return yawAngle;
    }

    public float getPitchAngle() {
        return pitchAngle;
    }

    public int getDetectFlag() {
        return detectFlag;
    }
}
