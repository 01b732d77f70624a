/*
 * Keeps driver identity and assorted flags in the imconfig preference file, with a single instance
 * obtained through getInstance. Phone and uid are cached in static volatile fields and written
 * under the class lock, so the setters update the cache and storage together. getUid parses
 * getDriverId. While no uid is cached, getDriverId first moves an encrypted legacy driver_id entry
 * into new_driver_id through setUid, then reads new_driver_id. clearLoginInfo and resetAll write
 * their reset values through the individual setters.
 */
package com.peltelin.driver.config;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.lib.SecurityLib;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.TimeUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ImConfig extends BasePrefConfig {
    /** 司机电话号码 */
    private static volatile String cachedDriverPhone;


    private static volatile String cachedDriverTicket;


    /**
     * Zero means not yet known; getUid and getDriverId treat 0 as the signal to reload from
     * preferences.
     */
    private static volatile long cachedUid;


    private static volatile String cachedDriverId;

    public static final String KEY_CANCEL_MAP = "cancel_map";
    public static final String KEY_GUIDE_VERSION = "guide_version";
    public static final String KEY_MIN_SYS = "min_sys";
    public static final String KEY_HAVE_NEW_VERSION = "have_new_version";

    public static final String KEY_BOTTOM_BAR_TIPS = "bottom_bar_first_pop_tips";

    @SuppressLint("ConstantLocale")
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd",
            Locale.getDefault());

    private static ImConfig instance;

    private ImConfig() {
    }

    /**
     * Lazily creates the instance under the class monitor, the same lock the identity setters use.
     */
    public static synchronized ImConfig getInstance() {
        if (instance == null) {
            instance = new ImConfig();
        }
        return instance;
    }

    /**
     * Double-checked read: when the cache is empty, it is reloaded from driver_phone under the
     * lock, and the volatile field makes the loaded value visible to other threads.
     */
    public String getDriverPhone() {
        if (StringUtils.isEmpty(cachedDriverPhone)) {
            synchronized (ImConfig.class) {
                if (StringUtils.isEmpty(cachedDriverPhone)) {
                    cachedDriverPhone = getString("driver_phone", null);
                }
            }
        }
        return cachedDriverPhone;
    }


    public void setDriverPhone(String driver_phone) {
        synchronized (ImConfig.class) {
            cachedDriverPhone = driver_phone;
            putString("driver_phone", driver_phone);
        }
    }


    public String getDriverTicket() {
        return getLoginTicket();
    }


    public void setDriverTicket(String driver_ticket) {
        synchronized (ImConfig.class) {
            cachedDriverTicket = driver_ticket;
            // A null or empty ticket is stored as an empty string rather than removed.
            putString("new_driver_ticket", StringUtils.isEmpty(driver_ticket) ? "" :
                    driver_ticket);
        }
    }

    /**
     * A non-numeric id leaves cachedUid at 0 and is logged; for example, getDriverId returning
     * "123" caches 123, so later calls skip parsing.
     */
    public long getUid() {
        try {
            if (cachedUid == 0) {
                cachedUid = Long.parseLong(getDriverId());
            }

        } catch (Exception e) {
            LoggerFacade.getInstance().info(
                    "uid parse long has exception, current uid is: " + getDriverId() + "NumberFormatException, rturn 0");
        }

        if (cachedUid == 0) {
            LoggerFacade.getInstance().info(
                    "IMLog   getdddrrrrt()  IMDLong=" + cachedUid);
        }
        return cachedUid;
    }

    /**
     * A non-numeric uid returns early, leaving both the cache and new_driver_id unchanged; a
     * numeric one updates the cache first and then stores the original string.
     */
    public void setUid(String uid) {
        synchronized (ImConfig.class) {
            long new_uid = 0;
            try {
                new_uid = Long.valueOf(uid);
                cachedUid = new_uid;
                LoggerFacade.getInstance().info("IMLog setdddd() IMDssst=" + cachedUid);
            } catch (Exception e) {
                LoggerFacade.getInstance().info(
                        "uid parse long has exception, uid is:" + uid + ", cur muid is:" + cachedUid);
                return;
            }
            final String driverId = uid;
            if (!StringUtils.isEmpty(driverId)) {
                putString("new_driver_id", driverId);
            }
        }
    }


    /**
     * With a uid cached, returns its decimal string. Otherwise it decrypts the legacy driver_id
     * value; if that is non-empty, it saves it through setUid and blanks the legacy key. It then
     * returns new_driver_id, defaulting to "0". setUid takes the same class lock again, which Java
     * monitors allow because they are reentrant.
     */
    public String getDriverId() {
        String temp = String.valueOf(cachedUid);
        synchronized (ImConfig.class) {
            temp = String.valueOf(cachedUid);
            if (cachedUid == 0) {
                final String oldDriverId = getString("driver_id", "");
                String tmpDriverID = SecurityLib.decrypt(AppHelper.getContext(), oldDriverId);
                if (!StringUtils.isEmpty(tmpDriverID)) {
                    setUid(tmpDriverID);
                    // 清除旧的 driver_id 存储
                    putString("driver_id", null);
                }
                temp = getString("new_driver_id", "0");
                if (TextUtils.isEmpty(temp)) {
                    LoggerFacade.getInstance().info(
                            "IMLog getdddid() IMDddc=" + temp);
                }
            }
            return temp;
        }
    }

    /**
     * The value comes from LoginApi, not from the new_driver_ticket preference.
     */
    public String getLoginTicket() {
        return LoginApi.getInstance().getTicket();
    }

    public void setDayInfoTime(long time) {
        putLong("dayinfo_time", time);
    }

    public void setDayInfo(String dayInfo) {
        putString("day_info", dayInfo);
    }


    public void setNavOn(boolean on) {
        putBoolean("is_nav_on", on);
    }


    public int getLogEnable() {
        return getInt("log_enable", 1);
    }

    public void setLogEnable(int enable) {
        putInt("log_enable", enable);

    }

    /**
     * 清除基础信息, resetDid 为 true 时同时重置临时字段
     */
    public void clearLoginInfo(boolean resetDid) {
        // "0" parses to 0, so the cached uid is cleared and new_driver_id is stored as "0".
        setUid("0");
        setIndexMenuInfo2("");
        if (resetDid) {
            resetAll();
        }

    }

    /*
     * 重置一些临时的字段
     */
    public void resetAll() {
        setDayInfo(null);
        setDayInfoTime(0L);
        setSignFlag(false);
        setDnsPushIp(null);
        setLogEnable(1);
        setNavOn(false);

    }


    /**
     * The push time is stamped with the current time only when an address is set; clearing the
     * address also sets the time to 0.
     */
    public void setDnsPushIp(String dnsPushIp) {
        putString("DNSPushIp", dnsPushIp);
        if (StringUtils.isEmpty(dnsPushIp)) {
            putLong("DNSPushTime", 0);
        } else {
            putLong("DNSPushTime", TimeUtils.getNowMillis());
        }
    }

    public void setSignFlag(boolean isSign) {
        putBoolean("sign_flag", isSign);
    }


    public String getOidFromPush() {
        return getString("oid_got_from_push", "");
    }


    /**
     * Appends using '|' as the separator; for example, a stored "a" plus "b" becomes "a|b".
     */
    public void appendOidFromPush(String oid) {
        String push = getOidFromPush();
        if (StringUtils.isEmpty(push)) {
            putString("oid_got_from_push", oid);
        } else {
            putString("oid_got_from_push", push + "|" + oid);
        }
    }


    public void setIndexMenuInfo2(String indexMenuInfo2) {
        putString("index_menu_info2", indexMenuInfo2);
    }



    public String getIndexMenuInfo() {
        return getString("index_menu_info", null);
    }


    public void setIndexMenuInfo(String indexMenuInfo) {
        putString("index_menu_info", indexMenuInfo);
    }



    private static boolean isSameDay(long time) {
        return DATE_FORMAT.format(new Date(System.currentTimeMillis())).equals(
                DATE_FORMAT.format(new Date(time)));
    }

    /**
     * Names the preference file behind every get and put call in this class.
     */
    /** The login token the driver signed in with, "" while nobody is signed in. */
    public String getDriverToken() {
        return getString("login_token", "");
    }

    public void setLoginToken(String loginToken) {
        putString("login_token", loginToken);
    }

    @Override
    protected String getPrefName() {
        return "imconfig";
    }
}
