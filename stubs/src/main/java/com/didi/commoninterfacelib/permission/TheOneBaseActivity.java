/*
 * Stand-in for the base activity of the maker's common interface library
 * (com.didi.commoninterfacelib): a plain FragmentActivity; permission requests go through the
 * platform.
 */
package com.didi.commoninterfacelib.permission;

import androidx.fragment.app.FragmentActivity;

public class TheOneBaseActivity extends FragmentActivity {
}
