/*
 * One command of the app's command engine, as the server attaches it to an intercept page button
 * (NInterceptPageInfo "dynamic_command"): its name and its arguments. CommandDispatcher runs it.
 */
package com.sdu.didi.gsui.coreservices.command;

import java.io.Serializable;
import java.util.HashMap;

public class CommandResponse implements Serializable {
    /** The command's name. */
    public String command;
    /** The command's arguments. */
    public HashMap<String, String> params;
}
