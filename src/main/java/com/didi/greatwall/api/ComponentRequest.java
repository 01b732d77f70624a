/*
 * The calls a component's run makes to the GreatWall server, by the action each is sent under:
 * init before the component runs, sync of its result, destroy after it, and the step's result.
 */
package com.didi.greatwall.api;

public enum ComponentRequest {
    INIT("init"),
    SYNC("sync"),
    DESTROY("destroy"),
    RESULT("result");

    private final String action;

    ComponentRequest(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
