/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the options
 * a page's navigation adapter is made with, kept as given.
 */
package com.didi.nav.sdk.common.config;

public final class NavigationOptions {

    private NavigationOptions() {
    }

    public static final class Params {
        public final boolean navigating;
        public final String orderId;
        public final int orderType;
        public final int productId;
        public final String from;
        public final String to;
        public final String extra;
        public final int source;
        public final int mapStyle;
        public final boolean drawRoute;
        public final boolean voice;

        public Params(boolean navigating, String orderId, int orderType, int productId, String from, String to,
                      String extra, int source, int mapStyle, boolean drawRoute, boolean voice) {
            this.navigating = navigating;
            this.orderId = orderId;
            this.orderType = orderType;
            this.productId = productId;
            this.from = from;
            this.to = to;
            this.extra = extra;
            this.source = source;
            this.mapStyle = mapStyle;
            this.drawRoute = drawRoute;
            this.voice = voice;
        }
    }
}
