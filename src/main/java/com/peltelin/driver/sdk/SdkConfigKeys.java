/*
 * The SDK's config key names, which DriverConfigKeys extends with the driver app's own keys.
 */
package com.peltelin.driver.sdk;

public interface SdkConfigKeys {
}
