/*
 * Stand-in for the maker's navigation order params (com.didi.common.navigation.data), not in the
 * repo: trip id, user id, token and phone.
 */
package com.didi.common.navigation.data;

public class chengjiuwrfsse {
    public String chengjiuwrfsse;
    public long chengjikxyijr;
    public String chengjimxylmexph;
    public String chengjizcocqdp;
}
