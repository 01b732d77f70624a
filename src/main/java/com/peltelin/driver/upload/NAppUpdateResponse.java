/*
 * The reply of dAppUpdate/index: the newest version the server offers, where its package is, and
 * whether the update is forced. data is null when the server offers no version.
 */
package com.peltelin.driver.upload;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;

public class NAppUpdateResponse extends NBaseResponse {

    @SerializedName("data")
    public Data mData;

    public static class Data implements Serializable {
        /** The offered version name, e.g. 5.2.0. */
        @SerializedName("version")
        public String mVersion;
        /** The package's URL. */
        @SerializedName("update_url")
        public String mUpdateurl;
        @SerializedName("force_update")
        public boolean mForceUpdate;
        @SerializedName("title")
        public String mTitle;
        @SerializedName("desc")
        public String mDesc;
    }
}
