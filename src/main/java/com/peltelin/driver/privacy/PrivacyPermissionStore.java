/*
 * Lazily created singleton over the "privacy_permis" key-value store. It records whether the
 * privacy step was handled and combines that flag with login state and a driver id held in the
 * "imconfig" store.
 */
package com.peltelin.driver.privacy;

import android.annotation.SuppressLint;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.peltelin.driver.sdk.DriverApplication;
import com.didi.sdk.tools.utils.StringUtils;

public final class PrivacyPermissionStore {

    private static PrivacyPermissionStore instance;

    private static final String PREF_NAME = "privacy_permis";

    KvStorage.Store store = null;

    private PrivacyPermissionStore() {
        store = KvStorageProxy.getInstance()
                .getStore(PREF_NAME);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance and one store lookup.
     */
    public synchronized static PrivacyPermissionStore getInstance() {
        if (instance == null) {
            instance = new PrivacyPermissionStore();
        }
        return instance;
    }

    @SuppressLint("ApplySharedPref")
    public void setAgreed(boolean handled) {
        // Commits immediately with a null callback.
        store.edit().putBoolean("privacy_permis_handled", handled).commit(null);
    }

    public boolean isPrivacyHandled() {
        // Reads false until setPrivacyHandled has written the key.
        return store.getBoolean("privacy_permis_handled", false);
    }

    public boolean hasDriverId() {
        // Looks up the "imconfig" store on each call; a missing or empty new_driver_id gives
        // false.
        return !StringUtils.isEmpty(KvStorageProxy.getInstance().getStore(PrivacyPermissionStore.IM_CONFIG_STORE).getString("new_driver_id", null));
    }

    public boolean shouldShowPrivacy() {
        // Example: logged in, flag false and no driver id gives false; logging out alone turns the
        // result to true.
        boolean isLogin = DriverApplication.getInstance().isLogin();
        //未登录，或已处理过隐私协议，或已有司机ID时返回true
        return !isLogin || getInstance().isPrivacyHandled() || getInstance().hasDriverId();
    }

    /**
     * Declared after its use in hasDriverId, which works because it is a static constant.
     */
    private static final String IM_CONFIG_STORE = "imconfig";
}
