/*
 * Stand-in for LocationInfoProvider of the maker's safety (card/face capture) host, which is not
 * in the repo: where the host reads the driver's position from.
 */
package com.didi.safety.god;

public interface LocationInfoProvider {

    double getAccuracy();

    double getLongitude();

    String getSource();
}
