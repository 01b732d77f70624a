/*
 * Holds constant metadata strings for the foundation package, plus a loader key constant.
 */
package com.didichuxing.foundation;

public interface FoundationInfo {
    String version     = "1.6.1";
    String packageName = "com.didichuxing.foundation";
    String revision    = "863f7dd1f074259f0f1a3e31b7dde2e9be19e611";
    String loaderKey         = "loader";
}
