/*
 * The driver application's service, registered in ServiceRegistry. No code asks it for anything
 * yet, so it declares no members.
 */
package com.peltelin.driver.appservice;

public interface DriverApplicationService {
}
