/*
 * Single-method interface that supplies a page identifier as a string.
 */
package com.didi.map.sdk.assistant.page;

public interface PageIdProvider {
    String getPageId();
}
