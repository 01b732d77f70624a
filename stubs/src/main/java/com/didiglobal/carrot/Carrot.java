/*
 * Stand-in for Carrot of the maker's Carrot network SDK (com.didiglobal.carrot), which is not in
 * the repo. It keeps the app's parameters for the Rabbit OkHttp client; it has no HttpDNS or trans
 * channel.
 */
package com.didiglobal.carrot;

public final class Carrot {

    private static volatile CarrotParam param;

    private Carrot() {
    }

    public static void init(CarrotParam carrotParam) {
        param = carrotParam;
    }

    public static CarrotParam getParam() {
        return param;
    }
}
