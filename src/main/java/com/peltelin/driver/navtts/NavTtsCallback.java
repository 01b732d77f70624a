/*
 * Adapts VoicePlayListener events to a navigation callback. Speech begin, cancel and error each
 * call the same no-argument method on the wrapped callback, while switch and state changes are
 * ignored. A null callback turns every event into a no-op, and the stored service reference is
 * never read here.
 */
package com.peltelin.driver.navtts;

import com.peltelin.driver.sdk.tts.VoicePlayListener;

class NavTtsCallback implements VoicePlayListener {

    NavTtsCallback(DriverNavTtsPlayer service, com.didi.nav.sdk.common.chengjicdajhdt.chengjimxylmexph_2 navCallback) {
        outer = service;
        callback = navCallback;
    }

    @Override
    public void onSwitchChanged(boolean isOpen) {

    }

    @Override
    public void onSpeakBegin(int text) {
        if (callback != null) {
            callback.chengjimxylmexph();
        }
    }

    @Override
    public void onSpeakCancel(int state) {
        if (callback != null) {
            callback.chengjimxylmexph();
        }
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onSpeakError(int text) {
        if (callback != null) {
            callback.chengjimxylmexph();
        }
    }

    final DriverNavTtsPlayer outer;
    final com.didi.nav.sdk.common.chengjicdajhdt.chengjimxylmexph_2 callback;
}
