/*
 * About screen that shows the app's version and offers an upgrade row. When allowed, it also turns
 * the logo into a link to an H5 page whose address comes from remote config.
 */
package com.peltelin.driver.gsui.more.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.didi.sdk.foundation.core.toggle.api.ToggleManager;
import com.peltelin.driver.R;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.sdk.DriverApplication;

public class AboutActivity extends RawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        titleBar.setTitleHasBack(getString(R.string.settings_about_title), new AboutFinishClickListener(this));

        TextView mVersionTxt;
        mVersionTxt = findViewById(R.id.version_txt);
        // The format string receives the version name first and the version code second.
        mVersionTxt.setText(getResources().getString(R.string.settings_about_version, DriverApplication.getInstance().getVersionName(), DriverApplication.getInstance().getVersionCode()));
        findViewById(R.id.app_update_layout).setOnClickListener(new UpgradeClickListener(this));
        showH5Entrance();
    }

    /*
     * 利用Apollo检测h5入口
     * 1、检测开关，是否展示H5入口
     * 2、获取后台H5入口地址
    */
    private void showH5Entrance() {
        // Both conditions are required; when AppHelper.isReady() is false, the toggle is not queried
        // at all.
        if (AppHelper.isReady() &&
                ToggleManager.getInstance().getToggle("driver_entrance_activity").isEnabled()) {
            // The listener gets whatever string the config returns, including the default when no
            // address is set.
            final String url = ConfigFacade.getInstance().getExperimentValue("driver_entrance_activity", "h5_entrance_url", "");
            findViewById(R.id.logo_img).setOnClickListener(new H5EntranceClickListener(this, url));
        }
    }
}
