/*
 * Empty package-private class with no fields or behavior.
 */
package com.peltelin.driver.broadorder;

class BroadOrderStub {
}
