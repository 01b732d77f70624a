/*
 * Declares the string keys the driver module uses to look up configuration values, adding to those
 * inherited from SdkConfigKeys. Interface fields are implicitly public static final, so callers
 * can write DriverConfigKeys.X or inherit the constants by implementing the interface. The string
 * value is the lookup name itself: changing one changes which configuration entry is read, and two
 * keys with equal strings would read the same entry.
 */
package com.peltelin.driver.gsui;

import com.peltelin.driver.sdk.SdkConfigKeys;

/**
 * Driver 模块配置相关的 key 声明类
 */
public interface DriverConfigKeys extends SdkConfigKeys {
    /**
     * 配置管理处的 H5 入口配置项。
     */
    String H5_ENTRANCE_URL_KEY = "h5_entrance_url";

    /**
     * 配置管理处，用于指定最终跳转的 Activity。
     */
    String START_TARGET_ACTIVITY_KEY = "driver_start_target_activity";

    /**
     * 根据配置判断是否开启上传url校验
     */
    String UPLOAD_URL_CHECK_TOGGLE_KEY = "driver_upload_url_check_toggle";
    /**
     * 根据配置判断省电模式不进行后台定位数据上报
     */
    String ENTRY_SAVE_POWER_MODE_TIME_KEY = "time_of_entry_save_power_mode";
    /**
     * 根据配置检查机主定位权限
     */
    String CHECK_LOCATION_PERMISSION_TOGGLE_KEY = "driver_check_location_permission_toggle";

    /**
     * 配置管理处，用于指定是否使用新结束行程页面。
     */
    String ORDER_SERVING_FINISH_KEY = "driver_order_serving_finish";


    /**
     * 配置管理处, 统一浮标功能开关
     */
    String FLOAT_VIEW_TOGGLE_KEY = "driver_float_view_toggle";


    /**
     * 用于标记非国测还是国测
     */
    String DATA_TEXT_SIMPLE_KEY = "Data_Text_simple";


    /**
     * 标记进入SDK首页(主Activity)
     */
    String ENTRANCE_ACTIVITY_KEY = "driver_entrance_activity";

    /**
     * 统一管理底图-国测版
     */
    String MAP_BASEMAP_GS_QUALIFICATION_KEY = "Map_basemap_GS_Qualification";

    /**
     * 国测标记
     */
    String GS_QUALIFICATION_TEXT_SIMPLE_KEY = "GS_Qualification_Text_simple";

    String WAKE_VIEW_PERMISSION_REQUEST_KEY = "driver_wake_view_permission_request";

    /**
     * 手机号登录可否换号登录
     */
    String LOGIN_UID_JUDGE_KEY = "driver_login_uid_judge";

    /**
     * 恢复行程
     */
    String RECOVERY_TRAVEL_KEY = "driver_recovery_travel";
}
