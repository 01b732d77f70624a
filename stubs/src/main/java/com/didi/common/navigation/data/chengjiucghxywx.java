/*
 * Stand-in for the maker's navigation data (com.didi.common.navigation.data), not in the repo: what
 * the engine hands out while navigating, and the text of a navigation prompt.
 */
package com.didi.common.navigation.data;

public class chengjiucghxywx {
    public String chengjiuwrfsse;
    public int chengjikxyijr;
    public String chengjizcocqdp;
    public String chengjimxylmexph;
}
