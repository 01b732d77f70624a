/*
 * Stand-in for the map overlays of a navigation state in the maker's navigation SDK
 * (com.didi.common.navigation.data): the overlays shown on the map for that state.
 */
package com.didi.common.navigation.data;

import java.util.ArrayList;
import java.util.List;

public class chengjiolyjs {

    public final List<Object> overlays = new ArrayList<>();
}
