/*
 * Stand-in for UrlFilter of the maker's Rabbit network SDK (com.didiglobal.rabbit.bridge), which is
 * not in the repo: the trans hook that says per URL whether a request takes the trans channel.
 */
package com.didiglobal.rabbit.bridge;

import okhttp3.HttpUrl;

public interface UrlFilter extends TransHook {
    boolean useTrans(HttpUrl url);
}
