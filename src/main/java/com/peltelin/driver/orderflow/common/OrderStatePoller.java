/*
 * Runs one shared poller whose handler executes a task that reposts itself, and start clears all
 * pending work before posting so that repeated starts never stack several loops.
 */
package com.peltelin.driver.orderflow.common;

import android.os.Handler;

public class OrderStatePoller {

    private static final OrderStatePoller instance = new OrderStatePoller();

    public static final String ACTION_QUERY_ORDER_STATE = "action.query.orderstate";

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class,
     * because the instance is built statically.
     */
    Handler handler = new Handler();

    // 轮询任务，执行后会再次延迟投递自身
    final Runnable pollTask = new PollTask(this);

    public void start() {
        stop();
        handler.post(pollTask);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public static OrderStatePoller getInstance(){
        return instance;
    }
}
