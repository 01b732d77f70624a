/*
 * The DriverApplicationService that ServiceRegistry hands out.
 */
package com.peltelin.driver.appservice;

public class DriverApplicationServiceImpl implements DriverApplicationService {
}
