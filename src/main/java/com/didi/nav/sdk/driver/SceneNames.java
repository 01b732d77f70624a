/*
 * Holds the string constants that name the driver navigation scenes, one for each stage from
 * waiting and pick-up through send-off, carpool and free navigation.
 */
package com.didi.nav.sdk.driver;

public final class SceneNames {


    /**
     * The two carpool constants pair up with the prospect wait and trip scenes below.
     */
    public static final String carPoolWaitScene  = "CarPoolWaitScene";

    public static final String carPoolTripScene  = "CarPoolTripScene";

    /**待出行-静态*/
    public static final String prospectWaitScene  = "ProspectWaitScene";

    /**待出行-动态*/
    public static final String prospectTripScene  = "ProspectTripScene";




    /**等待接驾*/
    public static final String waitScene  = "WaitScene";
    /**送驾*/
    public static final String sendOffScene  = "SendOffScene";
    /**动态送驾*/
    public static final String sendOffExScene  = "SendOffExScene";

    /**接驾中*/
    public static final String pickUpScene  = "PickUpScene";


    /**接乘客单*/
    public static final String playOrderScene  = "PlayOrderScene";


    /**自由导航*/
    public static final String selfNavScene  = "SelfNavScene";




    /**
     * The private constructor keeps the class a pure constant holder.
     */
    private SceneNames() {
    }
}
