/*
 * Whether the guessed-destination feature is on for the user.
 */
package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.HttpResultBase;

public class GuessDestSwitchInfo extends HttpResultBase {
    public int switchStatus;
}
