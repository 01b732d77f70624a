/*
 * Stand-in for ConfigManager of the maker's config SDK (com.didi.sdk.config): holds the config's
 * provider; none until one is set.
 */
package com.didi.sdk.config;

public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile ConfigInfo provider;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ConfigInfo getConfigInfo() {
        return provider;
    }

    public void setProvider(ConfigInfo provider) {
        this.provider = provider;
    }
}
