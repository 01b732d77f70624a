/*
 * Opens the app's page from the assistant floating window: brings the app's task to the front,
 * or starts it when it has none.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

public final class AssistantPageLauncher {

    private AssistantPageLauncher() {
    }

    public static void openAssistantPage(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("AssistantPageLauncher", "openAssistantPage failed " + e.getMessage());
        }
    }
}
