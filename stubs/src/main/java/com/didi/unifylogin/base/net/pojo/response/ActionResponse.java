/*
 * Stand-in for the sign-in SDK's passport answer (com.didi.unifylogin.base.net.pojo.response):
 * errno 0 for success, and the actions the passport asks the app to run.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class ActionResponse {

    public int errno;

    public String error;

    public List<String> actions;

    public ActionResponse(int errno, String error, List<String> actions) {
        this.errno = errno;
        this.error = error;
        this.actions = actions;
    }
}
