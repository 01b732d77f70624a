/*
 * The server's answer to a component's init and destroy calls.
 */
package com.didi.greatwall.frame.http;

public class ComponentInitResponse extends BaseData {
}
