/*
 * The result of one assistant action: the command that ran and the data it gave back.
 */
package com.didi.map.sdk.assistant.net.action;

public class ActionResult {

    public String command;

    public String data;

    public ActionResult(String command, String data) {
        this.command = command;
        this.data = data;
    }
}
