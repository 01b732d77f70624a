/*
 * Calls a public no-argument method of an object by name, for WifiManager methods that not every
 * API level declares.
 */
package com.peltelin.driver.sdk.location;

final class WifiReflection {

    private WifiReflection() {
    }

    static Object invoke(Object target, String methodName) throws Exception {
        return target.getClass().getMethod(methodName).invoke(target);
    }
}
