/*
 * Exposes a list as ConfigInfo strings; every element must be a String, or toArray throws
 * ArrayStoreException.
 */
package com.sdk.poibase.homecompany;

import com.didi.sdk.config.ConfigInfo;

import java.util.ArrayList;

final class StringListProvider implements ConfigInfo {
  final ArrayList list;

  StringListProvider(ArrayList list) {
    this.list = list;
  }

  @Override public String[] getStrings() {
    return (String[]) list.toArray(new String[list.size()]);
  }
}
