/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the player the navigation engine speaks its prompts through. The app provides it
 * (ServiceRegistry); the engine calls it with a prompt and a done callback.
 */
package com.didi.nav.sdk.common.tts;

import com.didi.nav.sdk.common.chengjimxylmexph.chengjiuwrfsse;

public interface NavTtsPlayer {
    void chengjimxylmexph(chengjiuwrfsse ttsText, com.didi.nav.sdk.common.chengjicdajhdt.chengjimxylmexph_2 callback);

    void chengjizcocqdp(chengjiuwrfsse ttsText, com.didi.nav.sdk.common.chengjicdajhdt.chengjimxylmexph_2 callback);
}
