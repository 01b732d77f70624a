/*
 * Holds one message-box payload decoded by Gson from the reply's "data" key, on top of the fields
 * NBaseResponse carries. Each JSON key maps to one public field through @SerializedName, so the
 * annotation value, not the Java name, must match the server key. Integer flags stay as raw
 * numbers and are read back through small helpers such as isShowToast.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;

public class MsgBoxData extends NBaseResponse {

    @SerializedName("data")
    public GetMsgBox data;

    public class GetMsgBox implements Serializable {

        @SerializedName("oid")
        public String oid;

        @SerializedName("status")
        public int status;

        @SerializedName("text")
        public String text;

        @SerializedName("tts")
        public String tts;

        @SerializedName("tts_priority")
        public int tts_priority;

        @SerializedName("type")
        public int type;

        @SerializedName("url")
        public String url;

        // 关联场景Id
        @SerializedName("scene_id")
        public int sceneId;

        //是否弹出Toast
        @SerializedName("need_toast")
        public int showToast;

        /**
         * Treats only need_toast == 1 as true; an absent key leaves the int at 0, so the toast
         * stays off.
         */
        public boolean isShowToast(){
            return showToast == 1;
        }

        /**
         * Prints every field for logging, with strings in quotes so a null shows as 'null'.
         */
        @Override
        public String toString() {
            return "GetMsgBox{" +
                    "oid='" + oid + '\'' +
                    ", status=" + status +
                    ", text='" + text + '\'' +
                    ", tts='" + tts + '\'' +
                    ", tts_priority=" + tts_priority +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", sceneId=" + sceneId +
                    ", showToast=" + showToast +
                    '}';
        }
    }
}
