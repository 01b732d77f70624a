/*
 * The driver's QR code entrance floated over the serving screen. It shows while the driver is
 * online and the index menu says the code is to be shown; a tap opens the code page in the web
 * view. GuardIconAttachHelper registers it with the online status and the index menu data.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.peltelin.driver.R;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.WebviewLauncher;

public class QrCodeGuideView extends TextView
        implements Observer<NIndexMenuResponse>, OnlineStatusManager.OnlineStatusListener,
        View.OnClickListener {

    private String codeUrl;
    private boolean showCode;

    public QrCodeGuideView(Context context) {
        super(context);
        setText(R.string.qr_code_guide_content);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.first_color);
        setTextColor(0xFFFFFFFF);
        setOnClickListener(this);
        refresh();
    }

    @Override
    public void onChanged(NIndexMenuResponse response) {
        NIndexMenuResponse.Data data = response == null ? null : response.data;
        showCode = data != null && data.showCode == 1 && !StringUtils.isEmpty(data.showCodeUrl);
        codeUrl = data == null ? null : data.showCodeUrl;
        refresh();
    }

    @Override
    public void onStartOff(boolean success) {
        refresh();
    }

    @Override
    public void onEndOff(boolean success) {
        refresh();
    }

    @Override
    public void onClick(View v) {
        WebviewLauncher.launch(getContext(), codeUrl);
    }

    private void refresh() {
        setVisibility(showCode && OnlineStatusManager.getInstance().isOnline() ? VISIBLE : GONE);
    }
}
