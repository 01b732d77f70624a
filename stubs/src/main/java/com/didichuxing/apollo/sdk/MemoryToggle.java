/*
 * Stand-in for the maker's remote-config SDK (Apollo): a toggle held in memory.
 */
package com.didichuxing.apollo.sdk;

import com.google.gson.JsonObject;

final class MemoryToggle implements IToggle {

    private final String name;
    private final boolean allow;
    private final ToggleParams params;

    MemoryToggle(String name, boolean allow, JsonObject params) {
        this.name = name;
        this.allow = allow;
        this.params = new ToggleParams(params != null ? params : new JsonObject());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean chengjikxyijr() {
        return allow;
    }

    @Override
    public ToggleParams chengjiuwrfsse() {
        return params;
    }
}
