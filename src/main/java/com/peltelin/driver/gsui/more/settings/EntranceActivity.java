/*
 * Each debug row is wired to its own listener class that receives this activity, and those
 * listeners do the work. The activity itself offers only showChannelInfo, which is package-private
 * so listeners in this package can call it, and openH5Entrance.
 */
package com.peltelin.driver.gsui.more.settings;

import android.os.Bundle;
import android.text.TextUtils;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.SdkUtil;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.util.ToastUtil;

/**
 * 入口页：推送、热修复、渠道号、H5入口及模拟崩溃
 */
public class EntranceActivity extends RawActivity {

    /**
     * Intent extra key read by toggleEntrance; a caller that omits it gets the test page of the setting below.
     */
    public static final String EXTRA_H5_ENTRANCE_URL = "h5_entrance_url";

    /** The test page opened when the intent has no address: the setting driver.h5.entrance.url. */
    static final String DEFAULT_H5_ENTRANCE_URL = System.getProperty("driver.h5.entrance.url");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance);
        setupItems();
    }

    private void setupItems(){
        titleBar.setTitleHasBack(getString(R.string.entrance_activity_title), new FinishClickListener(this));
        findViewById(R.id.entrance_push_item).setOnClickListener(new PushCheckClickListener(this));
        findViewById(R.id.entrance_hotpatch_item).setOnClickListener(new DebugClickListener(this));
        findViewById(R.id.entrance_channelid_item).setOnClickListener(new ChannelInfoClickListener(this));
        findViewById(R.id.entrance_h5entrance_item).setOnClickListener(new ServiceRuleClickListener(this));
        findViewById(R.id.entrance_h5entrance_notitlebar).setOnClickListener(new EntranceToggleClickListener(this));
        findViewById(R.id.entrance_mock_java_crash).setOnClickListener(new JavaCrashClickListener(this));
        findViewById(R.id.entrance_mock_native_crash).setOnClickListener(new NativeCrashClickListener(this));
    }

    final void showChannelInfo() {
        // Shows the ChannelHelper id and the application's channel side by side, joined by an
        // underscore, as a long toast.
        ToastUtil.showLongToast(SdkUtil.getMarketChannel() + "_" + DriverApplication.getInstance().getChannel());
    }

    void toggleEntrance(boolean notitlebar) {
        // Missing and empty extras are treated alike, and both fall back to the test page of the setting.
        final String url = getIntent().getStringExtra(EXTRA_H5_ENTRANCE_URL);

        // The webview title is fixed to the same text whichever URL is opened.
        WebviewLauncher.launch(
            this,
            (TextUtils.isEmpty(url)) ?
                    DEFAULT_H5_ENTRANCE_URL : url,
            new Config.Builder()
                    .setTitle("H5入口")
                    .build()
        );
    }

}
