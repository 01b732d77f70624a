/*
 * Hands the navigation data of the map router's routes to the listeners that show it (the
 * navigation card, the speed view). The last data is kept for a listener that comes later.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.navi;

import com.didi.common.navigation.data.chengjiucghxywx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NaviDataDispatcher {

    public interface Listener {
        void onNaviData(chengjiucghxywx data);
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile chengjiucghxywx last;

    private NaviDataDispatcher() {
    }

    public static void dispatch(chengjiucghxywx data) {
        last = data;
        for (Listener listener : LISTENERS) {
            listener.onNaviData(data);
        }
    }

    public static chengjiucghxywx getLast() {
        return last;
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }
}
