/*
 * Bus event: start the current card over from its requests screen.
 */
package com.didi.safety.god.task;

public class RestartFromBeginningEvent {
}
