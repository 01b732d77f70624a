/*
 * Stand-in for OMGUserStateSetting of the maker's analytics SDK (Omega): the user's sign-in state
 * that OmegaSDK.setUserState records.
 */
package com.didichuxing.omega.sdk.analysis;

public final class OMGUserStateSetting {

    private OMGUserStateSetting() {
    }

    public enum OMGUserState {
        OMGUserStateNotAuthorized,
        OMGUserStateFullAuthorized
    }
}
