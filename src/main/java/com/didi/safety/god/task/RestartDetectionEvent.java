/*
 * Bus event: detect the current card again.
 */
package com.didi.safety.god.task;

public class RestartDetectionEvent {
}
