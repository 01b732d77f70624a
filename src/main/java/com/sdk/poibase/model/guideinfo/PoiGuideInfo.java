/*
 * A guide tip for a place: its text.
 */
package com.sdk.poibase.model.guideinfo;

import com.sdk.poibase.model.HttpResultBase;

public class PoiGuideInfo extends HttpResultBase {
    public String guide_text;
}
