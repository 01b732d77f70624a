/*
 * Stand-in for the privacy settings of the maker's sign-in SDK (com.didi.unifylogin): the
 * agreements shown under the sign-in form.
 */
package com.didi.unifylogin.api;

public final class chengjizcocqdp {

    private chengjizcocqdp() {
    }

    /** One agreement: its label, the label's color and the document's address. */
    public static class chengjimxylmexph_2 {
        public final String label;
        public final int color;
        public final String url;

        public chengjimxylmexph_2(String label, int color, String url) {
            this.label = label;
            this.color = color;
            this.url = url;
        }
    }
}
