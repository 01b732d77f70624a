/*
 * Stand-in for the maker's remote-config SDK (Apollo): the short toggle lookup, which reads the
 * toggle through Apollo.getToggle.
 */
package com.didichuxing.apollo.sdk;

public final class chengjimxylmexph_2 {

    private chengjimxylmexph_2() {
    }

    public static chengjieiyxwliu chengjimxylmexph(String name) {
        IToggle toggle = Apollo.getToggle(name);
        return new chengjieiyxwliu() {
            @Override
            public String getName() {
                return toggle.getName();
            }

            @Override
            public boolean chengjikxyijr() {
                return toggle.chengjikxyijr();
            }

            @Override
            public ToggleParams chengjiuwrfsse() {
                return toggle.chengjiuwrfsse();
            }
        };
    }
}
