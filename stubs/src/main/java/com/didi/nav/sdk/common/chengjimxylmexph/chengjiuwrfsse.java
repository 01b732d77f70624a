/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: a navigation prompt: its text, type, sound file path and event id.
 */
package com.didi.nav.sdk.common.chengjimxylmexph;

public class chengjiuwrfsse {
    private final String text;
    private final int type;
    private final String path;
    private final String eventId;

    public chengjiuwrfsse(String text, int type, String path, String eventId) {
        this.text = text;
        this.type = type;
        this.path = path;
        this.eventId = eventId;
    }

    public String chengjicdajhdt() {
        return text;
    }

    public int chengjiuwrfsse() {
        return type;
    }

    public String chengjikxyijr() {
        return path;
    }

    public String chengjimxylmexph() {
        return eventId;
    }
}
