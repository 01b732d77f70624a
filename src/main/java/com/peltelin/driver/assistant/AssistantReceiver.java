/*
 * Keeps at most one AssistAlarmController alive at a time. Registering always cancels and drops
 * any previous controller before starting a new one with the app context, and release is simply a
 * cancel.
 */
package com.peltelin.driver.assistant;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.sdk.push.tencent.control.AssistAlarmController;

public class AssistantReceiver {

    public static final String ACTION_GET_DAY_INFO = "action.get2.dayinfo";
    /**
     * Null while no alarm is registered. It is shared by all static methods without
     * synchronization.
     */
    private static AssistAlarmController assistAlarm;


    public static void registerAssistAlarm() {
        LoggerFacade.getInstance().info("AssistantReceiver::registAssistAlarm");
        cancelAssistAlarm();
        assistAlarm = new AssistAlarmController();
        assistAlarm.start(AppHelper.getContext());
    }

    public static void cancelAssistAlarm() {
        LoggerFacade.getInstance().info("AssistantReceiver::cancelAssistAlarm");
        // The null check makes repeated cancel or release calls harmless.
        if (assistAlarm != null) {
            assistAlarm.cancel(AppHelper.getContext());
            assistAlarm = null;
        }
    }

    public static void release() {
        cancelAssistAlarm();
    }
}
