/*
 * Stand-in for the push SDK's connection-check screen (com.didi.sdk.push.ui), which is not in the
 * repo: a plain page, answering the app's "<package>.com.didi.sdk.push.ui.check" action, that
 * shows the push connection's state as the tpush client holds it each time it shows: connected or
 * not, and the last code the connection reported.
 */
package com.didi.sdk.push.ui;

import android.app.Activity;
import android.widget.TextView;

import com.didi.sdk.tpush.client.PushClient;

public class PushCheckActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        PushClient client = PushClient.getInstance();
        TextView state = new TextView(this);
        state.setText((client.isConnected() ? "Push connected" : "Push not connected")
                + "\nLast code: " + client.getLastCode());
        setContentView(state);
    }
}
