/*
 * Groups three ints in constructor order: getFirst, getSecond and getThird return the first,
 * second and third arguments, and no setters exist to change them.
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

public class IntTriple {
    private int first;
    private int second;
    private int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }
}
