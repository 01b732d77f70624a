/*
 * Stand-in for the maker's remote-config SDK (Apollo): the toggle type that
 * chengjimxylmexph_2.chengjimxylmexph hands out, an IToggle.
 */
package com.didichuxing.apollo.sdk;

public interface chengjieiyxwliu extends IToggle {
}
