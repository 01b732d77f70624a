/*
 * Stand-in for the maker's command engine (com.sdu.didi.gsui.coreservices.command.dispatch): the
 * engine that runs server commands is not in the repo, so the dispatcher records each command it
 * is handed in the log and runs none. Only what the app calls.
 */
package com.sdu.didi.gsui.coreservices.command.dispatch;

import android.util.Log;

import com.sdu.didi.gsui.coreservices.command.CommandResponse;

import java.util.List;

public final class CommandDispatcher {

    private static final CommandDispatcher INSTANCE = new CommandDispatcher();

    private CommandDispatcher() {
    }

    public static CommandDispatcher getInstance() {
        return INSTANCE;
    }

    public void execute(List<CommandResponse> commands) {
        for (CommandResponse command : commands) {
            if (command != null) {
                Log.i("CommandDispatcher", "command " + command.command + " " + command.params);
            }
        }
    }
}
