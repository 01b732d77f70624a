/*
 * Package-private class with no fields, methods or behavior.
 */
package com.didi.map.sdk.assistant.events;

class Events {

}
