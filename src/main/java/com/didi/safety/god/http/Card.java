/*
 * One card the init config asks to be photographed: its name (e.g. C1), the collect type reported
 * with it, the title, requirements (HTML) and sample image of its requests screen, and its hint.
 */
package com.didi.safety.god.http;

public class Card {
    private String cardName;
    private String collectType;
    private String title;
    private String requests;
    private String preUrl;
    private String hintWriting;

    public String getCardName() {
        return cardName;
    }

    public String getCollectType() {
        return collectType;
    }

    public String getTitle() {
        return title;
    }

    public String getRequests() {
        return requests;
    }

    public String getPreUrl() {
        return preUrl;
    }

    public String getHintWriting() {
        return hintWriting;
    }

    public void setHintWriting(String hintWriting) {
        this.hintWriting = hintWriting;
    }
}
