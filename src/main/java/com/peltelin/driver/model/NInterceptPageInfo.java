/*
 * Describes an interception page: header, icon, title, body text, a link, buttons, layout choices
 * and tracking events, mostly mapped to JSON keys through Gson SerializedName annotations. A page
 * can be filled by Gson or assembled with Builder, whose build copies every setting, including
 * unset ones. The nested InterceptPageButton.Builder creates the buttons passed to addButton.
 * After building, setClickEventByType and setClickEventBySchemeType attach tracking events to
 * buttons already in the list. The nested annotation interfaces only hold int constants, and
 * nothing checks that a stored int is one of them.
 */
package com.peltelin.driver.model;

import com.google.gson.annotations.SerializedName;
import com.sdu.didi.gsui.coreservices.command.CommandResponse;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NInterceptPageInfo implements Serializable {
    @SerializedName("window_size")
    @WindowSize
    public int windowSize = WindowSize.SIZE_1;

    @SerializedName("show_header")
    @ShowHeaderFlag
    public int show_header = ShowHeaderFlag.HIDDEN;

    @SerializedName("header_bg")
    public String headerBg;

    @SerializedName("icon")
    public String icon;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    /**
     * Has no SerializedName, like tts, link_text, link_url and buttonLayout, so Gson uses the Java
     * field name as its key.
     */
    public List<String> contents;

    /**
     * TTS speech text
     */
    public String tts;

    /**
     * Link text
     */
    public String link_text;

    /**
     * Link url
     */
    public String link_url;

    /**
     * transient keeps the tag out of Java serialization, and Gson skips transient fields by
     * default, so the tag lives only in memory through setTag.
     */
    public transient String tag;

    @SerializedName("page_show_event")
    public TrackEvent pageShowEvent;

    /**
     * Non-static inner class, so each instance is tied to an enclosing NInterceptPageInfo.
     */
    public class RemindInfo implements Serializable {
        @SerializedName("is_select")
        public int isSelect;
        @SerializedName("remind_pref_key")
        public String remindPrefKey;
        @SerializedName("remind_text")
        public String remindText;
    }

    @SerializedName("remind")
    public RemindInfo remind;

    @ButtonLayout
    public int buttonLayout = ButtonLayout.LAYOUT_ROW;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ButtonLayout {
        int LAYOUT_COLUMN = 0;
        int LAYOUT_ROW = 1;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ButtonType {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
    }

    /**
     * Collects page settings; its int fields start at 0 and build copies them unconditionally.
     */
    public static class Builder {
        private List<String> contents;
        private String content;
        private String title;
        private String icon;
        private String linkText;
        private String link_url;
        @ShowHeaderFlag
        private int showHeader;
        @WindowSize
        private int windowSize;
        private List<InterceptPageButton> buttons;
        @ButtonLayout
        private int buttonLayout;
        private TrackEvent pageShowEvent;

        public Builder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContents(List<String> contents) {
            this.contents = contents;
            return this;
        }

        public Builder setLinkText(String linkText) {
            this.linkText = linkText;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            this.link_url = linkUrl;
            return this;
        }

        public Builder setShowHeader(@ShowHeaderFlag int showHeader) {
            this.showHeader = showHeader;
            return this;
        }

        public Builder setWindowSize(@WindowSize int windowSize) {
            this.windowSize = windowSize;
            return this;
        }

        public Builder addButton(InterceptPageButton button) {
            // Null buttons are ignored, and the list is created only on the first real button, so
            // it stays null until then.
            if (button == null) {
                return this;
            }
            if (buttons == null) {
                buttons = new ArrayList<>();
            }
            buttons.add(button);
            return this;
        }

        public Builder setButtonLayout(@ButtonLayout int buttonLayout) {
            this.buttonLayout = buttonLayout;
            return this;
        }

        public Builder setPageShowEvent(TrackEvent event) {
            this.pageShowEvent = event;
            return this;
        }

        /**
         * Every field is copied even if its setter was never called, so a bare Builder yields
         * windowSize 0 (neither WindowSize constant), show_header 0 (HIDDEN) and buttonLayout 0
         * (LAYOUT_COLUMN), not the field defaults SIZE_1 and LAYOUT_ROW.
         */
        public NInterceptPageInfo build() {
            NInterceptPageInfo pageInfo = new NInterceptPageInfo();
            pageInfo.icon = icon;
            pageInfo.title = title;
            pageInfo.content = content;
            pageInfo.link_text = linkText;
            pageInfo.link_url = link_url;
            pageInfo.show_header = showHeader;
            pageInfo.windowSize = windowSize;
            // The builder's own list is handed over rather than copied, so buttons added to the
            // same Builder later also appear in this page; with no buttons it is null.
            pageInfo.button = buttons;
            pageInfo.buttonLayout = buttonLayout;
            pageInfo.pageShowEvent = pageShowEvent;
            pageInfo.contents = contents;
            return pageInfo;
        }
    }

    public NInterceptPageInfo setPageShowEvent(TrackEvent event) {
        this.pageShowEvent = event;
        return this;
    }

    public NInterceptPageInfo setTag(String tag) {
        this.tag = tag;
        return this;
    }

    // Sets the click event of the first button with the given type
    public NInterceptPageInfo setClickEventByType(@ButtonType int type, TrackEvent clickEvent) {
        // Without a button list there is nothing to update.
        if (button == null) {
            return this;
        }
        // The loop variable shadows the button list field. Only the first element whose type
        // matches gets the event, and later matches keep theirs.
        for (InterceptPageButton button : button) {
            if (type == button.type) {
                button.clickEvent = clickEvent;
                break;
            }
        }
        return this;
    }

    // Sets the click event of the first button with the given scheme type
    public NInterceptPageInfo setClickEventBySchemeType(@SchemeType int type, TrackEvent clickEvent) {
        if (button == null) {
            return this;
        }
        // Same first-match rule as setClickEventByType, but it compares scheme_type.
        for (InterceptPageButton button : button) {
            if (type == button.scheme_type) {
                button.clickEvent = clickEvent;
                break;
            }
        }
        return this;
    }

    public static class InterceptPageButton implements Serializable {

        /**
         * Builds one button. type and schemeType start at 0, so an unset type matches no
         * ButtonType constant and an unset schemeType equals SCHEME_0, not SCHEME_NONE.
         */
        public static class Builder {

            private String text;
            private boolean highlight;
            @ButtonType
            private int type;
            private String url;
            @SchemeType
            private int schemeType;
            private String key;
            private TrackEvent clickEvent;

            public Builder setText(String text) {
                this.text = text;
                return this;
            }

            public Builder setHighlight(boolean highlight) {
                this.highlight = highlight;
                return this;
            }

            public Builder setType(@ButtonType int type) {
                this.type = type;
                return this;
            }

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            public Builder setSchemeType(@SchemeType int type) {
                this.schemeType = type;
                return this;
            }

            public Builder setKey(String key) {
                this.key = key;
                return this;
            }

            public Builder setClickEvent(TrackEvent event) {
                this.clickEvent = event;
                return this;
            }

            /**
             * The builder never sets dynamicCommand, so built buttons leave it null.
             */
            public InterceptPageButton build() {
                InterceptPageButton button = new InterceptPageButton();
                button.text = text;
                button.type = type;
                button.is_highlight = highlight;
                button.scheme_type = schemeType;
                button.url = url;
                button.key = key;
                button.clickEvent = clickEvent;
                return button;
            }
        }

        @SerializedName("text")
        public String text;
        @SerializedName("is_highlight")
        public boolean is_highlight;
        @SerializedName("type")
        @ButtonType
        public int type;
        @SerializedName("scheme_type")
        @SchemeType
        public int scheme_type;
        @SerializedName("url")
        public String url;

        @SerializedName("key")
        public String key;
        @SerializedName("click_event")
        public TrackEvent clickEvent;
        @SerializedName("dynamic_command")
        public List<CommandResponse> dynamicCommand;
    }

    @SerializedName("button")
    public List<InterceptPageButton> button;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface SchemeType {
        /**
         * Negative value, distinct from the 0 that an unset int field holds.
         */
        int SCHEME_NONE = -1;
        int SCHEME_0 = 0;
        int SCHEME_1 = 1;
        int SCHEME_2 = 2;
        int SCHEME_3 = 3;
        int SCHEME_4 = 4;
        int SCHEME_5 = 5;
        int SCHEME_6 = 6;
        int SCHEME_7 = 7;
        int SCHEME_8 = 8;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShowHeaderFlag {
        int HIDDEN = 0;
        int SHOWN = 1;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface WindowSize {
        int SIZE_1 = 1;
        int SIZE_2 = 2;
    }

    /**
     * Tracking event id with optional parameters, used as pageShowEvent on the page and as
     * clickEvent on buttons.
     */
    public static class TrackEvent implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("params")
        public Map<String, Object> params;

        public TrackEvent(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }


        /**
         * Stores the map reference as given and returns this, so it can be chained after the
         * constructor.
         */
        public TrackEvent setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
