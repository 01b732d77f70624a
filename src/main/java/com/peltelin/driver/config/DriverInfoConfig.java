/*
 * Stores driver profile values such as car type, company and business model in the driverInfo
 * preference file, reached through one lazily created instance from getInstance. Each setter
 * writes both a field and the preference. Most getters read the preference directly, while car
 * type and company id are kept in fields after their first read.
 */
package com.peltelin.driver.config;

import com.didi.sdk.foundation.core.location.manager.DriverLocationManager;

public final class DriverInfoConfig extends BasePrefConfig {
    public static final String KEY_DRIVER_NAME = "driver_name";
    public static final String KEY_LICENSE = "license";
    public static final String KEY_QRCODE_URL = "qrcode_url";
    public static final String KEY_CURRENT_CITY_NAME = "driver_current_city_name";
    public static final String KEY_DRIVER_CITY_NAME = "driver_city_name";

    public static final String KEY_DRIVER_SERIAL_ID = "driver_serialid";
    public static final String KEY_DRIVER_MODEL = "driver_model";
    public static final String KEY_BIZ_TYPE = "biz_type";
    public static final String KEY_COOP_MODE = "coop_mode";
    public static final String KEY_REG_STATUS = "reg_status";  //司机注册状态
    public static final String KEY_CAR_TYPE = "car_type";
    public static final String KEY_DRIVER_ROLE = "driver_role";
    public static final String KEY_DRIVER_DOUBLE_IDENTITY = "driver_double_identity";

    public static final String KEY_DRIVER_BALANCE = "driver_balance"; //司机余额

    public static final String KEY_COMPANY = "company";//所属公司名字
    public static final String KEY_COMPANY_ID = "company_id";//所属公司ID

    public static final String KEY_PHOTO_URL = "driver_photo_url";
    public static final String KEY_BUSINESS_MODEL = "business_model";

    //司机就近账户
    public static final String KEY_NEAREST_ACCOUNT = "nearest_account";

    public static final int BUSINESS_NONE = 0;

    /**
     * Returned by getDriverRole when driver_role has never been stored.
     */
    public static final int DEFAULT_DRIVER_ROLE = 2;
    /**
     * Marks companyId as not yet loaded; it is also the default when no company id is stored, so
     * an unstored id is read again on every call.
     */
    private static final int UNSET_VALUE = -1;


    /**
     * null means not yet loaded; once loaded, the value is returned without reading the preference
     * again.
     */
    private String carType = null;


    private String company = "";


    private int businessModel = BUSINESS_NONE;


    private int driverModel = BUSINESS_NONE;


    private int companyId = UNSET_VALUE;


    private static DriverInfoConfig instance;

    private DriverInfoConfig() {
    }

    /**
     * Lazily creates the single instance under the class monitor.
     */
    public static synchronized DriverInfoConfig getInstance() {
        if (instance == null) {
            instance = new DriverInfoConfig();
        }
        return instance;
    }

    public String getCarType() {
        if (carType == null) {
            carType = getString(KEY_CAR_TYPE, "");
        }
        return carType;
    }


    public int getDriverRole() {
        return getInt(KEY_DRIVER_ROLE, DEFAULT_DRIVER_ROLE);
    }

    /**
     * Reads the stored id only while the field is -1; for example, once 42 has been stored and
     * read, later calls return 42 from the field.
     */
    public int getCompanyId() {
        if (companyId == UNSET_VALUE) {
            if ("chengji64".contains("chengji")) {
                companyId = getInt(KEY_COMPANY_ID, UNSET_VALUE);
            } else {
                companyId = getInt(KEY_COMPANY_ID, UNSET_VALUE);
            }
        }

        return companyId;
    }


    /**
     * Also updates the cached field, so getCompanyId returns the new value without reading the
     * preference again.
     */
    public void setCompanyId(int companyId) {
        this.companyId = companyId;
        putInt(KEY_COMPANY_ID, companyId);
    }

    public void setCompany(String company) {
        this.company = company;
        putString(KEY_COMPANY, company);
    }

    public String getCompany() {
        return getString(KEY_COMPANY, "");
    }

    public void setBusinessModel(int businessModel) {
        this.businessModel = businessModel;
        putInt(KEY_BUSINESS_MODEL, businessModel);
    }

    public int getBusinessModel() {
        return getInt(KEY_BUSINESS_MODEL, BUSINESS_NONE);
    }

    public void setDriverModel(int driverModel) {
        this.driverModel = driverModel;
        putInt(KEY_DRIVER_MODEL, driverModel);
    }

    public int getDriverModel() {
        return getInt(KEY_DRIVER_MODEL, BUSINESS_NONE);
    }


    /**
     * Only a stored reg_status of exactly 1 counts as registered; an unset value defaults to 0.
     */
    public boolean isRegistered() {
        return getInt(KEY_REG_STATUS, 0) == 1;
    }


    /**
     * Saving 1 also asks DriverLocationManager for a single location fix.
     */
    public void setRegStatus(int regStatus) {
        putInt(KEY_REG_STATUS, regStatus);
        if (regStatus == 1) {
            // 获取一次定位
            DriverLocationManager.getInstance().requestLocationOnce();
        }
    }


    /**
     * Delegates to the base class clear() for the driverInfo preferences.
     */
    public void clearCache() {
        clear();
        carType = null;
        companyId = UNSET_VALUE;
    }

    /** Whether a sign-in has stored the driver's role. */
    public boolean hasDriverInfo() {
        return contains(KEY_DRIVER_ROLE);
    }

    @Override
    protected String getPrefName() {
        return "driverInfo";
    }
}
