/*
 * The app's command engine: runs the commands the server attaches to intercept page buttons.
 * "open_url" opens its "url" argument: a web address in the app's web page, any other scheme
 * through the app's SchemeRouter. A command of another name is logged and skipped.
 */
package com.sdu.didi.gsui.coreservices.command.dispatch;

import android.content.Context;
import android.net.Uri;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.scheme.SchemeRouter;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.sdu.didi.gsui.coreservices.command.CommandResponse;

import java.util.List;

public final class CommandDispatcher {

    public static final String OPEN_URL = "open_url";
    public static final String URL = "url";

    private static final CommandDispatcher INSTANCE = new CommandDispatcher();

    private CommandDispatcher() {
    }

    public static CommandDispatcher getInstance() {
        return INSTANCE;
    }

    public void execute(List<CommandResponse> commands) {
        for (CommandResponse command : commands) {
            if (command != null) {
                run(command);
            }
        }
    }

    private void run(CommandResponse command) {
        String url = command.params == null ? null : command.params.get(URL);
        if (!OPEN_URL.equals(command.command) || StringUtils.isEmpty(url)) {
            LoggerFacade.getInstance().info("CommandDispatcher skips " + command.command + " " + command.params);
            return;
        }
        Context context = AppHelper.getAppContext();
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            WebviewLauncher.launch(context, url);
        } else {
            SchemeRouter.getInstance().handleUri(context, uri);
        }
    }
}
