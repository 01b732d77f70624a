/*
 * Holds only compile-time constants, two strings and one false flag, with no behaviour.
 */
package xcrash.chengjimxylmexph;

public final class chengjimxylmexph_2 {
  public static final String chengjikxyijr = "release";
  public static final boolean chengjimxylmexph = false;
  public static final String chengjizcocqdp = "xcrash.lib";
}
