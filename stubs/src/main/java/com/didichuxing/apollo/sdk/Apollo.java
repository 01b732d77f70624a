/*
 * Stand-in for the maker's remote-config SDK (Apollo): reads a toggle from the toggles that
 * ApolloSdk holds in memory. An unknown toggle answers allowDefault with no parameters.
 */
package com.didichuxing.apollo.sdk;

public final class Apollo {

    private Apollo() {
    }

    public static IToggle getToggle(String name, boolean allowDefault) {
        IToggle toggle = ApolloSdk.TOGGLES.get(name);
        return toggle != null ? toggle : new MemoryToggle(name, allowDefault, null);
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }
}
