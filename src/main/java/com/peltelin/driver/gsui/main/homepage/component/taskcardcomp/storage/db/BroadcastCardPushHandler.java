/*
 * Receives broadcast cards that arrive by push, logs each card's toString, then passes it to
 * BroadcastCardManager.handleReceivedMsg; the PushResult argument is never examined, so the card is
 * forwarded either way.
 */
package com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.push.dmc.PushCallback;
import com.peltelin.driver.push.dmc.PushResult;

public class BroadcastCardPushHandler extends PushCallback<BroadcastCardEntity> {
    @Override
    public void onPush(BroadcastCardEntity data, PushResult result) {
        LoggerFacade.getInstance().info(data.toString());
        BroadcastCardManager.handleReceivedMsg(data);
    }

}
