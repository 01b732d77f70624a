/*
 * Hosts the message list screen. onCreate slides the page in from the right, turns on an immersive
 * status bar with the bar shown, inflates the layout and adds a MsgListFragment into its content
 * container. finish plays the reverse slide. The title bar gets the list title and a back button
 * wired to MsgBackListener, and the static start method opens the screen from any Context.
 */
package com.peltelin.driver.gsui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.msg.mvp.MsgListFragment;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.widget.titlebar.TitleBar;

public class DriverMsgActivity extends RawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides this page in from the right while the previous page holds still; finish mirrors
        // this with the slide-out animation.
        overridePendingTransition(R.anim.driver_sdk_slide_in_from_right, R.anim.slide_hold);
        statusBarStyle = new BaseRawActivity.StatusBarStyle.Builder().setEnabled(true).setShowBar(true).build();
        setContentView(R.layout.msg_activity);
        initTitleBar();
        MsgListFragment msgListFragment = new MsgListFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_msg_content, msgListFragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_hold, R.anim.driver_sdk_slide_out_to_right);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    private void initTitleBar() {
        // titleBar comes from the base class; when the layout supplies none, title setup is
        // skipped instead of throwing.
        if (getTitleBar() == null) {
            return;
        }
        getTitleBar().setTitleHasBack(getString(R.string.msg_list_activity_title), new MsgBackListener(this));
    }
    public static void start(Context context) {

        Intent intent = new Intent(context, DriverMsgActivity.class);
        // A non-Activity context such as the Application has no task to launch into, so Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
