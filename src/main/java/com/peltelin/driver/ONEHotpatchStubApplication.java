/*
 * Supplies the fully qualified class name that the ONEHotpatchApplication base class asks for
 * through getRealApplicationName.
 */
package com.peltelin.driver;

import com.didi.sdk.onehotpatch.ONEHotpatchApplication;

public class ONEHotpatchStubApplication extends ONEHotpatchApplication {

    @Override
    public String getRealApplicationName() {
        return "com.peltelin.driver.sdk.DriverApplication";
    }

}
