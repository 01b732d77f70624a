/*
 * Options of a web page opened through WebviewLauncher: the title shown in the title bar, the
 * parameters added to the page URL's query, and the request code for a result (-1: none). It
 * travels in the launch intent under "webview_config".
 */
package com.peltelin.driver.sdk.webview;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Webview容器配置
 */
public class Config implements Serializable {

    /**
     * Appended to the web view's default user agent, so pages can recognise the app's container.
     */
    public static final String USER_AGENT_SUFFIX = " PeltelinDriver/";

    private String title;

    private LinkedHashMap<String, String> params;

    private int requestCode = -1;

    private Config() {
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public static class Builder {

        private final Config config = new Config();

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setParams(Map<String, ?> params) {
            if (params != null) {
                config.params = new LinkedHashMap<>();
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    config.params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return this;
        }


        public Config build() {
            return config;
        }
    }
}
