/*
 * One recent place of the local store (table POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC_NEW): the
 * place's id, name and address, its user, city, business and address type, when it was saved,
 * its sync status (0 not synced, 1 synced, 2 deleted locally) and the whole place as JSON.
 * recordId is the old store's name of recId, rpcPoiJson that of recPoiJson.
 */
package com.sdk.poibase.data;

/**
 * Plain mutable holder for one row of the new recent-place table.
 * PoiBaseLibDataBaseEntityForRecNewDao fills it from a cursor and binds it into insert and update
 * statements. It checks nothing, so any String field may be null, while the int and long fields
 * default to 0.
 */
public class RecPoiEntity {
    /**
     * Stays null until the DAO's updateKeyAfterInsert writes the SQLite row id back. The DAO's
     * hasKey tests whether it is non-null, so a null id here means the row has not been stored or
     * loaded.
     */
    private Long id;
    private String poiId;
    private String userId;
    /**
     * A primitive, so it always has a value; it goes into a NOT NULL column and is stored as 0
     * when never set.
     */
    private int cityId;
    private String cityName;
    /**
     * DeleteRecPoiByBusinessIdTask matches rows on this field together with userId.
     */
    private String businessId;
    private int addressType;
    private long saveTime;
    private String displayName;
    private String address;
    private String lang;
    /**
     * Backs both getRecId/setRecId and getRecordId/setRecordId, so writing through either pair
     * replaces what the other pair returns.
     */
    private String recId;
    private String locale;
    /**
     * DeleteRecPoiByBusinessIdTask compares this with RecPoiConverter.STATUS_SELECTED and
     * STATUS_DELETED. A selected row is switched to deleted and updated, any other status except
     * deleted is removed, and a deleted row is left as it is.
     */
    private int status;
    /**
     * Backs both getRecPoiJson/setRecPoiJson and getRpcPoiJson/setRpcPoiJson, so the two pairs
     * always read and write the same text.
     */
    private String recPoiJson;

    /**
     * The argument order is the order in which readEntity passes the columns, by cursor offsets 0
     * through 14. Several neighbouring arguments are Strings, so swapping two of them would still
     * compile but would put values into the wrong fields.
     */
    public RecPoiEntity(Long id, String poiId, String userId, int cityId, String cityName, String businessId,
            int addressType, long saveTime, String displayName, String address, String lang, String recId,
            String locale, int status, String recPoiJson) {
        this.id = id;
        this.poiId = poiId;
        this.userId = userId;
        this.cityId = cityId;
        this.cityName = cityName;
        this.businessId = businessId;
        this.addressType = addressType;
        this.saveTime = saveTime;
        this.displayName = displayName;
        this.address = address;
        this.lang = lang;
        this.recId = recId;
        this.locale = locale;
        this.status = status;
        this.recPoiJson = recPoiJson;
    }

    /**
     * Leaves every reference null and every number 0. The DAO's readEntity(cursor, entity, offset)
     * can then fill such an instance in place.
     */
    public RecPoiEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    /**
     * Alias getter; it returns the same value as getRecId.
     */
    public String getRecordId() {
        return recId;
    }

    /**
     * Alias setter; a later setRecId call overwrites the value written here.
     */
    public void setRecordId(String recordId) {
        this.recId = recordId;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRecPoiJson() {
        return recPoiJson;
    }

    public void setRecPoiJson(String recPoiJson) {
        this.recPoiJson = recPoiJson;
    }

    /**
     * Alias getter; it returns the same text as getRecPoiJson.
     */
    public String getRpcPoiJson() {
        return recPoiJson;
    }

    /**
     * Alias setter; it writes the same field as setRecPoiJson.
     */
    public void setRpcPoiJson(String rpcPoiJson) {
        this.recPoiJson = rpcPoiJson;
    }
}
