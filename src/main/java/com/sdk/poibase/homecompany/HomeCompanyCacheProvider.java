/*
 * Makes sure the shared config provider's address list contains this module's address key, then
 * returns the AddressPoiStore instance for the given context.
 */
package com.sdk.poibase.homecompany;

import android.content.Context;

import com.didi.sdk.config.ConfigInfo;
import com.didi.sdk.config.ConfigManager;
import com.sdk.poibase.chengjimxylmexph.AddressPoiStore;

import java.util.ArrayList;
import java.util.Collections;

public class HomeCompanyCacheProvider {
    private static final String ADDRESS_CONFIG_KEY = "didimap_address";

    public static AddressPoiStore getStore(Context context) {
        ConfigInfo configInfo = ConfigManager.getInstance().getConfigInfo();
        ArrayList<String> configAddressList = new ArrayList<>();
        // With no config info the list starts empty, so the address key alone is installed as the
        // provider's list.
        if (configInfo != null) {
            Collections.addAll(configAddressList, ConfigManager.getInstance().getConfigInfo().getAddressList());
        }
        // Register the address key with the config provider if it is not there yet
        if (!configAddressList.contains(ADDRESS_CONFIG_KEY)) {
            configAddressList.add(ADDRESS_CONFIG_KEY);
            ConfigManager.getInstance().setProvider(new StringListProvider(configAddressList));
        }
        return AddressPoiStore.getInstance(context);
    }
}
