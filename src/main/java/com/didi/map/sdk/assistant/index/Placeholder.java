/*
 * Empty class that serves as the event type of needRestart in EventBusSubscriberIndex.
 */
package com.didi.map.sdk.assistant.index;

public class Placeholder {}
