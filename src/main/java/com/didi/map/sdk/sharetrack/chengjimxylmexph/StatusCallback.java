/*
 * Callback that receives a state number (constants 1 and 2 declared) and content text.
 */
package com.didi.map.sdk.sharetrack.chengjimxylmexph;

/**
 * 状态变化
 */
public interface StatusCallback {
    int stateOne = 1;
    int stateTwo = 2;
    void onStatusChanged(int stateNum, String content);
}
