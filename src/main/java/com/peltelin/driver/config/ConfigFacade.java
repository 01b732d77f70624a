/*
 * Public entry point to the server configuration: each method forwards directly to the
 * package-private ServerConfig singleton. Behaviour, defaults and units are therefore exactly
 * those of the matching ServerConfig method. The facade holds no state of its own and is created
 * lazily through a holder class on the first getInstance() call.
 */
package com.peltelin.driver.config;

import androidx.annotation.NonNull;

public final class ConfigFacade
{
    /**
     * The holder idiom defers creation to first use and relies on class initialization for thread
     * safety.
     */
    public static final ConfigFacade getInstance() {
        return Holder.instance;
    }
    
    private ConfigFacade() {
    }
    
    public int getDispatchDelay(final int orderType) {
        return ServerConfig.getInstance().getDispatchDelay(orderType);
    }
    
    public long getOrderStatusPollInterval() {
        return ServerConfig.getInstance().getOrderStatusPollInterval();
    }
    
    /**
     * Milliseconds, converted from the seconds held in the config.
     */
    public long getConfigPollInterval() {
        return ServerConfig.getInstance().getConfigPollInterval();
    }
    
    public long getTimeDiff() {
        return ServerConfig.getInstance().getTimeDiff();
    }
    
    public String getDriverStatusItem(final int statusCode) {
        return ServerConfig.getInstance().getDriverStatusItem(statusCode);
    }
    
    public String getDriverStatusBottom() {
        return ServerConfig.getInstance().getDriverStatusBottom();
    }
    
    public void refresh() {
        ServerConfig.getInstance().refresh();
    }
    
    public void cancelPolling() {
        ServerConfig.getInstance().cancelPolling();
    }
    
    /**
     * True when the offset is five minutes or more in either direction.
     */
    public boolean isTimeSkewed() {
        return ServerConfig.getInstance().isTimeSkewed();
    }
    
    public String getPersonMsgUrl() {
        return ServerConfig.getInstance().getPersonMsgUrl();
    }
    
    public String getPushIp() {
        return ServerConfig.getInstance().getPushIp();
    }
    
    public int getPushPort() {
        return ServerConfig.getInstance().getPushPort();
    }
    
    public String getConfigString(final String key) {
        return ServerConfig.getInstance().getConfigString(key);
    }
    
    public void clearAll() {
        ServerConfig.getInstance().clearAll();
    }
    
    public String getServiceNumber() {
        return ServerConfig.getInstance().getServiceNumber();
    }
    
    public String getDriverChangePhoneUrl() {
        return ServerConfig.getInstance().getDriverChangePhoneUrl();
    }
    
    public String getDriverLogOffUrl() {
        return ServerConfig.getInstance().getDriverLogOffUrl();
    }
    
    public boolean isSwitchOn(final String key) {
        return ServerConfig.getInstance().isSwitchOn(key);
    }
    
    public boolean getSwitchValue(final String key, final boolean defaultValue) {
        return ServerConfig.getInstance().getSwitchValue(key, defaultValue);
    }
    
    /**
     * True when the toggle is missing or has no experiment object.
     */
    public boolean isExperimentAbsent(final String key) {
        return ServerConfig.getInstance().getExperiment(key) == null;
    }
    
    /**
     * defaultValue is returned only when the experiment is absent; a present experiment lacking
     * fieldKey yields null.
     */
    public <T> T getExperimentValue(final String key, final String fieldKey, @NonNull final T defaultValue) {
        return ServerConfig.getInstance().<T>getExperimentValue(key, fieldKey, defaultValue);
    }
    
    private static final class Holder
    {
        static final ConfigFacade instance;
        
        static {
            instance = new ConfigFacade();
        }
    }
}
