/*
 * The guide-tip request: the call's own URL (none: the guide path) and its parameters.
 */
package com.sdk.poibase.model.guideinfo;

import java.util.HashMap;
import java.util.Map;

public class GuideParam {
    public String url;
    public final Map<String, Object> params = new HashMap<>();

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
