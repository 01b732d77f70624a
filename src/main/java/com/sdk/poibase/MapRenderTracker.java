/*
 * Measures how long each map start-up stage takes and hands each duration once to a registered
 * listener. A shared instance keeps a BitSet of reported steps. STEP_INIT is timed from the value
 * given to setStartTime and records its own moment; every later step is timed from that moment.
 * resetSteps clears the set so that a new session can report again.
 */
package com.sdk.poibase;

import android.text.TextUtils;

import java.util.BitSet;

/**
 * 地图渲染各阶段耗时上报
 */
public class MapRenderTracker {

    public static final String KEY_INIT = "key_map_init";
    public static final String KEY_FIRST_TILE_RENDER = "key_map_first_tile_rending";
    public static final String KEY_MYLOCATION_SHOW = "key_map_mylocation_show";
    public static final String KEY_PIN_SHOW = "key_map_pin_show";
    public static final String KEY_START_FILL = "key_map_start_fill";

    /**
     * 初始化
     */
    public static final int STEP_INIT = 1;
    /**
     * 首屏出图
     */
    public static final int STEP_FIRST_TILE_RENDER = 2;
    /**
     * 定位点出现
     */
    public static final int STEP_MYLOCATION_SHOW = 3;

    /**
     * 出现地址信息
     */
    public static final int STEP_START_FILL = 4;
    /**
     * 大头针出现
     */
    public static final int STEP_PIN_SHOW = 5;

    private BitSet reportedSteps;
    private StepListener listener;
    /**
     * Both times use -1 to mean unset. firstStepTime is written only by STEP_INIT, and resetSteps
     * leaves it unchanged.
     */
    private long startTime = -1;
    private long firstStepTime = -1;

    private static MapRenderTracker sInstance;

    private MapRenderTracker() {
        reportedSteps = new BitSet(8);
    }

    public static MapRenderTracker getInstance() {
        if (sInstance == null) {
            sInstance = new MapRenderTracker();
        }
        return sInstance;
    }

    public void resetSteps() {
        reportedSteps.clear();

    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void reportStep(int step) {
        // Without a listener nothing is marked, so steps reported before setListener can still be
        // sent later.
        if (reportedSteps.get(step) || listener == null) {
            return;
        }
        // The bit is set before the switch. A later step that arrives before STEP_INIT is
        // therefore consumed without a callback and stays unreported until resetSteps is called.
        reportedSteps.set(step);
        long time = 0;
        String key = "";
        switch (step) {
            case STEP_INIT:
                key = KEY_INIT;
                firstStepTime = System.currentTimeMillis();
                time = startTime;
                break;
            case STEP_FIRST_TILE_RENDER:
                if (firstStepTime == -1) {
                    return;
                }
                key = KEY_FIRST_TILE_RENDER;
                time = firstStepTime;
                break;
            case STEP_MYLOCATION_SHOW:
                if (firstStepTime == -1) {
                    return;
                }
                key = KEY_MYLOCATION_SHOW;
                time = firstStepTime;
                break;
            case STEP_PIN_SHOW:
                if (firstStepTime == -1) {
                    return;
                }
                key = KEY_PIN_SHOW;
                time = firstStepTime;
                break;
            case STEP_START_FILL:
                if (firstStepTime == -1) {
                    return;
                }
                key = KEY_START_FILL;
                time = firstStepTime;
                break;
        }
        if (!TextUtils.isEmpty(key)) {
            // Example: with startTime 1000 and STEP_INIT at 1300, the reported time is 300;
            // STEP_PIN_SHOW at 1800 then gives 500, measured from 1300. An unknown step leaves key
            // empty, so no call is made.
            listener.onStep(step, key, (System.currentTimeMillis() - time));
        }
    }

    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    public static interface StepListener {
        void onStep(int step, String key, long timeFromStart);
    }

}
