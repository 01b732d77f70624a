/*
 * Gson maps a reply whose "data" array becomes a list of Entity items, each with an image URL, a
 * redirect URL, lists of tracking URLs and a set of time windows. hasEntities guards the list
 * itself, while each Entity answers whether its image is a GIF and what type it is, and each
 * TimeSegment tests one timestamp against its window.
 */
package com.peltelin.driver.nmodel;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ImageUrlUtils;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NSplashResponse extends NBaseResponse implements Serializable {

    @SerializedName("data")
    public ArrayList<Entity> entities;

    /**
     * False both when "data" was missing (null) and when it was an empty array, so this one check
     * covers both cases.
     */
    public boolean hasEntities() {
        return entities != null
                && !entities.isEmpty();
    }

    @Override
    public String toString() {
        return "NSplashResponse{" +
                "entities=" + entities +
                ", errno=" + errno +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    public static class Entity implements Serializable {
        @SerializedName("activity_id")
        public String activityId;
        @SerializedName("is_ad")
        public int isAd;
        @SerializedName("timesegs")
        public List<TimeSegment> timeSegments;
        @SerializedName("image")
        public String imageUrl;
        @SerializedName("url")
        public String redirecturl;
        @SerializedName("title")
        public String title;
        @SerializedName("log_data")
        public HashMap<String, Object> logData;
        @SerializedName("imp_tracks")
        public ArrayList<String> impTracks;
        @SerializedName("click_tracks")
        public ArrayList<String> clickTracks;
        @SerializedName("close_tracks")
        public ArrayList<String> closeTracks;

        /**
         * Returns "" for a null or empty URL without calling ImageUrlUtils; otherwise it
         * upper-cases whatever type that helper extracts.
         */
        public String getImageType() {
            return StringUtils.isEmpty(imageUrl) ? "" : ImageUrlUtils.getImageType(imageUrl).toUpperCase();
        }

        /**
         * Plain substring tests, not a real extension check: "a.gif" and "a.gif?x=1" give true,
         * while "a.gif.jpg" gives false because a ".jpg" anywhere in the URL wins.
         */
        public boolean isGifImage() {
            return !StringUtils.isEmpty(imageUrl) && imageUrl.contains(".gif") && !imageUrl.contains(".jpg");
        }

        /**
         * The name of this image's file in the splash cache: the hex MD5 of its URL, so one URL
         * always maps to one file; "" without a URL.
         */
        public String getImageName() {
            if (StringUtils.isEmpty(imageUrl)) {
                return "";
            }
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(imageUrl.getBytes(StandardCharsets.UTF_8));
                StringBuilder name = new StringBuilder();
                for (byte b : digest) {
                    name.append(String.format("%02x", b));
                }
                return name.toString();
            } catch (NoSuchAlgorithmException e) {
                return String.valueOf(imageUrl.hashCode());
            }
        }

        @Override
        public String toString() {
            // The three tracking lists are left out of this debug text.
            return "Entity{" +
                    "activityId='" + activityId + '\'' +
                    ", isAd=" + isAd +
                    ", timeSegments=" + timeSegments +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", redirecturl='" + redirecturl + '\'' +
                    ", title='" + title + '\'' +
                    ", logData=" + logData +
                    '}';
        }

        public static class TimeSegment implements Serializable {
            @SerializedName("start_time")
            public long startTime;
            @SerializedName("end_time")
            public long endTime;

            /**
             * Half-open window: with startTime 100 and endTime 200, both 100 and 199 are inside
             * but 200 is not, so back-to-back segments never both match one instant; if endTime is
             * not above startTime, nothing matches.
             */
            public boolean contains(long ts) {
                return ts >= startTime && ts < endTime;
            }

            @Override
            public String toString() {
                return "TimeSegment{" +
                        "endTime=" + endTime +
                        ", startTime=" + startTime +
                        '}';
            }
        }
    }
}
