/*
 * String names of feature toggles and parameters, kept as interface constants so callers share one
 * spelling of each key; the values are lookup keys, not the settings themselves.
 */
package com.peltelin.driver.sdk;

public interface AppToggleKeys {
    String API_LOG_KEY = "api_log";
    String AUDIO_PLAY_TIMEOUT_PARAM_KEY = "DComponet_Audio_play_timeout_param";
    String DAEMON_TOGGLE_KEY = "driver_daemon_toggle";
    String DB_WAL_MODE_TOGGLE_KEY = "driver_db_wal_mode_toggle";
    String IDC_DEGRADE_TOGGLE_KEY = "driver_idcDegrade_toggle";
    String PREFERENCES_OPTIMIZATION_KEY = "driver_preferences_optimization";
    String TIME_INTERVAL_KEY = "time_interval";
    String TIME_SPEED_PARAM_KEY = "timeSpeedParam";
    String UPDATE_CITY_ID_CONFIG_KEY = "driver_update_city_id_config";
    String UPLOAD_LOCATION_MAX_NUMBER_KEY = "driver_upload_location_max_number";
}
