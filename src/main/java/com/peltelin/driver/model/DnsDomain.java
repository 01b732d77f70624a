/*
 * Response model parsed from JSON into a domain name and its host list; isUsable reports whether
 * both are present.
 */
package com.peltelin.driver.model;

import android.text.TextUtils;

import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.tnet.NBaseResponse;

import org.json.JSONObject;

public class DnsDomain extends NBaseResponse {
    public String domain;
    public String[] host;

    @Override
    public void parse(JSONObject jsonResonse) {
        this.domain = jsonResonse.optString("domain");
        String tmp = jsonResonse.optString("host");
        if (TextUtils.isEmpty(tmp)) {
            // An absent or empty value gives a zero-length array, which makes isUsable false.
            this.host = new String[0];
        } else {
            // Hosts arrive as one pipe-separated string, and the pipe is escaped because split
            // takes a regex, so a|b yields two hosts, a and b.
            this.host = tmp.split("\\|");
        }
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public boolean isUsable() {
        return !StringUtils.isEmpty(domain) && null != host && host.length > 0;
    }
}
