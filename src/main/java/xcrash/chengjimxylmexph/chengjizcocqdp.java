/*
 * Declares an empty final class that cannot be instantiated or extended.
 */
package xcrash.chengjimxylmexph;

public final class chengjizcocqdp {
    private chengjizcocqdp() {
    }
}
