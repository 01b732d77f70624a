/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the navigation prompt player under its other spelling (tts.NavTtsPlayer).
 */
package com.didi.nav.sdk.common.chengjikxyijr;

public interface chengjimxylmexph_2 extends com.didi.nav.sdk.common.tts.NavTtsPlayer {
}
