/*
 * Stand-in for the maker's command engine model (com.sdu.didi.gsui.coreservices.command): one
 * command the server attaches to an intercept page button (NInterceptPageInfo "dynamic_command").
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
