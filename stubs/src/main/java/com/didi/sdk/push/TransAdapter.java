/*
 * Stand-in for TransAdapter of the maker's push SDK (com.didi.sdk.push), which is not in the repo:
 * the push channel's trans provider for the network engine. The stand-in has no trans channel.
 */
package com.didi.sdk.push;

public class TransAdapter {
}
