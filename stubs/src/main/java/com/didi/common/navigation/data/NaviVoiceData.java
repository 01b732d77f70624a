/*
 * Stand-in for the maker's navigation voice data (com.didi.common.navigation.data), not in the
 * repo: a prompt's type, text, sound file path and event id.
 */
package com.didi.common.navigation.data;

public class NaviVoiceData {
    public int type;
    public String text;
    public String path;
    public String eventId;
}
