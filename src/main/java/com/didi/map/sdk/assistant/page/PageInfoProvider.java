/*
 * Interface supplying three display strings for a page: title, subtitle and description.
 */
package com.didi.map.sdk.assistant.page;

public interface PageInfoProvider {
    String getTitle();
    String getSubtitle();
    String getDescription();
}
