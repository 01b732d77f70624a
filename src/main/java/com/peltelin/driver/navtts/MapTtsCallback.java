/*
 * Forwards TTS player events to the navigation callback. Three of the int-id events call its
 * no-argument method, while the boolean variant and the remaining int variant do nothing. Both
 * fields are set once in the constructor, and the service reference is never read here.
 */
package com.peltelin.driver.navtts;

import com.didi.sdk.foundation.core.tts.api.chengjiuwrfsse;

class MapTtsCallback implements chengjiuwrfsse.chengjikxyijr {

    MapTtsCallback(DriverNavTtsPlayer service, com.didi.nav.sdk.common.chengjicdajhdt.chengjimxylmexph_2 navCallback) {
        outer = service;
        callback = navCallback;
    }

    /**
     * The id is ignored, and every forwarding event makes the same call, so the navigation side
     * cannot tell which event fired.
     */
    @Override
    public void chengjizcocqdp(int id) {
        if (callback != null) {
            callback.chengjimxylmexph();
        }
    }

    @Override
    public void chengjikxyijr(int id) {
        if (callback != null) {
            callback.chengjimxylmexph();
        }
    }

    public void chengjimxylmexph(boolean succ) {

    }

    @Override
    public void chengjiuwrfsse(int id) {
        if (callback != null) {
            callback.chengjimxylmexph();
        }
    }

    @Override
    public void chengjimxylmexph(int id) {

    }

    final DriverNavTtsPlayer outer;
    final com.didi.nav.sdk.common.chengjicdajhdt.chengjimxylmexph_2 callback;
}
