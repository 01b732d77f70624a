/*
 * Shared constants: the JSON keys for error number and message, numeric error codes, and
 * TICKET_INVALID_CODE, which OneNetAdapter compares with a response errno to force a new login.
 */
package com.peltelin.driver.tnet;

public interface ErrorCodes {

    String ERR_NO_KEY = "errno";
    String ERR_MSG_KEY = "errmsg";

    int CODE_0 = 0;
    int CODE_110002 = 110002;
    int CODE_15000 = 15000;
    int CODE_15004 = 15004;
    int CODE_15005 = 15005;
    int CODE_15011 = 15011;
    int CODE_13004 = 13004;
    int CODE_13059 = 13059;
    int CODE_51000000 = 51000000;

    int CODE_13601 = 13601;
    int CODE_13602 = 13602;
    int CODE_13513 = 13513;
    int CODE_13556 = 13556;


    int TICKET_INVALID_CODE = 11005;

}
