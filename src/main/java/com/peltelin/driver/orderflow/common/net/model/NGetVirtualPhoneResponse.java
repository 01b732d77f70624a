/*
 * The server's reply to the virtual-phone request (dGetVirtualPhone), parsed by Gson.
 */
package com.peltelin.driver.orderflow.common.net.model;

import com.peltelin.driver.tnet.NBaseResponse;

public class NGetVirtualPhoneResponse extends NBaseResponse {
}
