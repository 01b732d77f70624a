/*
 * Mutable holder for the stored fields of one recommendation POI, with a getter and setter for
 * each field and no other logic. It holds no links to other objects, and nothing here validates,
 * copies or derives values. Every field is set as given, whether through the full constructor or
 * the setters, so callers must supply consistent data themselves.
 */
package com.sdk.poibase.data;

public class RecPoiInfo {
    /**
     * A boxed Long, so the id can be null. Callers that unbox getId must handle that case.
     */
    private Long id;
    private String poiId;
    private String displayName;
    private String address;
    private int cityId;
    /**
     * Stored as given, with no unit checked or converted here.
     */
    private long saveTime;
    private String lang;
    private int addressType;
    private String cityName;
    private String userId;
    private String poiJson;

    /**
     * Assigns the arguments in order. Several String parameters sit next to each other (poiId,
     * displayName, address, and later lang, cityName, userId), so swapping them compiles without
     * error.
     */
    public RecPoiInfo(Long id, String poiId, String displayName, String address, int cityId, long saveTime, String lang, int addressType, String cityName, String userId) {
        this.id = id;
        this.poiId = poiId;
        this.displayName = displayName;
        this.address = address;
        this.cityId = cityId;
        this.saveTime = saveTime;
        this.lang = lang;
        this.addressType = addressType;
        this.cityName = cityName;
        this.userId = userId;
    }

    /**
     * Leaves every reference field null and every numeric field zero until the setters are called.
     */
    public RecPoiInfo(Long id, String poiId, String displayName, String address, int cityId, long saveTime, String lang, int addressType, String cityName, String userId, String poiJson) {
        this(id, poiId, displayName, address, cityId, saveTime, lang, addressType, cityName, userId);
        this.poiJson = poiJson;
    }

    public RecPoiInfo() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Accepts null, since the field is a boxed Long.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public long getSaveTime() {
        return this.saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getLang() {
        return this.lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getAddressType() {
        return this.addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The whole place as JSON. */
    public String getPoiJson() {
        return this.poiJson;
    }

    public void setPoiJson(String poiJson) {
        this.poiJson = poiJson;
    }
}
