/*
 * Stand-in for the permission fragment of the maker's common interface library
 * (com.didi.commoninterfacelib): a plain Fragment; permission requests go through the platform.
 */
package com.didi.commoninterfacelib.permission;

import androidx.fragment.app.Fragment;

public class PermissionFragment extends Fragment {
}
