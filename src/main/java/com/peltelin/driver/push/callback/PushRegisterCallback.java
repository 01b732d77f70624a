/*
 * The listener PushInitializer registers with PushClient2 for the long connection's own events
 * (TPushManager); it reacts to none of them.
 */
package com.peltelin.driver.push.callback;

import com.didi.sdk.tpush.PushListener;

public class PushRegisterCallback implements PushListener {
}
