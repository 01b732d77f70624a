/*
 * Home-page tips: the text the server config gives for a tip code ("tip_<code>"), shown as a
 * toast.
 */
package com.peltelin.driver.homepage.tips;

import android.content.Context;

import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;

public final class TipManager {

    private static final TipManager INSTANCE = new TipManager();

    private TipManager() {
    }

    public static TipManager getInstance() {
        return INSTANCE;
    }

    /** Shows the tip with the given code as a toast; a tip the server has no text for shows nothing. */
    public void show(Context context, int code) {
        String text = ConfigFacade.getInstance().getConfigString("tip_" + code);
        if (!StringUtils.isEmpty(text)) {
            ToastUtil.show(text);
        }
    }
}
