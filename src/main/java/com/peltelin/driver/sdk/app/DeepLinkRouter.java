/*
 * The deep-link router service (ServiceRegistry's DeepLinkRouter row, served by PrivacyServiceImpl)
 * and the privacy protocol model it passes around. The privacy code also knew it as
 * PhoneCallServiceProvider; the callers now name this one type.
 */
package com.peltelin.driver.sdk.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public interface DeepLinkRouter {

    void registerListener(String id, DeepLinkListener listener);

    boolean handleUri(Context context, Uri uri);

    boolean handleUrl(Context context, String url);

    void notifyResult(String result);

    void openUrl(Context context, String url);

    /*
     * DeepLinkProxy's names for the same service: open is openUrl, register is registerListener
     * (the scheme is the listener's id) and unregister takes that listener away. canHandle says,
     * without opening anything, whether handleUri would hand the link to another app.
     */

    default void open(Context context, String url) {
        openUrl(context, url);
    }

    default void register(String schema, DeepLinkListener listener) {
        registerListener(schema, listener);
    }

    void unregister(String scheme);

    default boolean canHandle(Context context, Uri uri) {
        return uri != null && !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())
                && new Intent(Intent.ACTION_VIEW, uri).resolveActivity(context.getPackageManager()) != null;
    }

    default boolean canHandle(Context context, String uri) {
        return uri != null && canHandle(context, Uri.parse(uri));
    }

    /** Hears what became of a request to show a scene's protocol. */
    interface DeepLinkListener {
        void onCacheLoading(String scene);

        void onGetNoneProtocol(String scene);

        void onProtocolSigned(String scene);

        void onProtocolSignFailed(String scene);

        void onProtocolRefused(String scene);
    }

    /** One privacy protocol as the agreement server sends it (doc_map values). */
    class PrivacyProtocol {
        private static final Gson GSON = new Gson();

        @SerializedName("doc_id")
        public String id;
        @SerializedName("sign_status")
        public int signStatus;
        @SerializedName("lang")
        public String lang;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("content_update_tips")
        public String contentUpdateTips;
        @SerializedName("link_text")
        public String linkText;
        @SerializedName("link_url")
        public String linkUrl;
        @SerializedName("link_personal_text")
        public String linkPersonalText;
        @SerializedName("link_personal_url")
        public String linkPersonalUrl;
        @SerializedName("positive_btn")
        public String positiveBtn;
        @SerializedName("negative_btn")
        public String negativeBtn;

        /** A protocol that can be shown and signed: it has an id and a text. */
        public boolean isValid() {
            return id != null && !id.isEmpty() && content != null && !content.isEmpty();
        }

        public String toJson() {
            return GSON.toJson(this);
        }

        public static PrivacyProtocol fromJson(String json) {
            return GSON.fromJson(json, PrivacyProtocol.class);
        }

        @Override
        public String toString() {
            return toJson();
        }
    }
}
