/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the map
 * component's callbacks, through which a page answers for the quick-setting entry and hears the
 * navigation state.
 */
package com.didi.nav.sdk.common.component;

public class MapComponent {
    public Callbacks.SettingCallback settingCallback;
    public Callbacks.NaviStateListener naviStateListener;

    public interface Callbacks {
        interface SettingCallback {
            boolean isSettingEnabled();

            boolean isSettingChecked();

            boolean isSettingVisible();

            void openSettings();
        }

        interface NaviStateListener {
            void onNaviStateChanged(boolean navigating);
        }
    }
}
