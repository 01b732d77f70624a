/*
 * Stand-in for the maker's QR codec (com.didi.dqr): one item of a list the codec's camera side
 * reports. Nothing here reads its contents.
 */
package com.didi.dqr;

public class ResultItem {
}
