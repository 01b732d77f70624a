/*
 * Runtime info of one page the hybrid container loaded: its URL as the name, when its load started
 * and how long the load took (-1 while it is still loading). ofLoadedPages reads them from the
 * container's record, newest first.
 */
package com.didi.onehybrid.devmode;

import com.didi.onehybrid.container.FusionWebView;

import java.util.ArrayList;
import java.util.Collections;

public class FusionRuntimeInfo {

    public final String name;
    public final long startTime;
    public final long loadTime;

    public FusionRuntimeInfo(String name, long startTime, long loadTime) {
        this.name = name;
        this.startTime = startTime;
        this.loadTime = loadTime;
    }

    public static ArrayList<FusionRuntimeInfo> ofLoadedPages() {
        ArrayList<FusionRuntimeInfo> infos = new ArrayList<>();
        for (FusionWebView.LoadedPage page : FusionWebView.getLoadedPages()) {
            long finish = page.finishTime;
            infos.add(new FusionRuntimeInfo(page.url, page.startTime, finish == 0 ? -1 : finish - page.startTime));
        }
        Collections.reverse(infos);
        return infos;
    }
}
