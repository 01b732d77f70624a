/*
 * Stand-in for the maker's remote-config SDK (Apollo): a toggle as the SDK hands it out.
 * chengjikxyijr() is its allow flag (also read as allow()), chengjiuwrfsse() its parameters.
 */
package com.didichuxing.apollo.sdk;

public interface IToggle {

    String getName();

    boolean chengjikxyijr();

    default boolean allow() {
        return chengjikxyijr();
    }

    ToggleParams chengjiuwrfsse();
}
