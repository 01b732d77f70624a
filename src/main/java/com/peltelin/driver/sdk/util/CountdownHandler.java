/*
 * Runs each step of a CountdownTimer as a delayed message. On every message it compares the
 * timer's stop time with elapsedRealtime, calls onFinish, onPulse or onTick, and then posts the
 * next message itself. The timer's cancelled flag ends the chain, and each step holds the timer's
 * lock.
 */
package com.peltelin.driver.sdk.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 驱动 {@link CountdownTimer} 计时的 Handler，按实际经过的时间调整下一次消息的延迟。
 */
class CountdownHandler extends Handler {

    final CountdownTimer timer;

    CountdownHandler(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (timer) {
            if (timer.cancelled) {
                return;
            }

            // elapsedRealtime is not moved by wall-clock changes, so setting the device clock does
            // not shift the countdown.
            long millisLeft = timer.stopTimeMillis - SystemClock.elapsedRealtime();

            // Nothing is posted after onFinish, so the chain stops there. A remainder shorter than
            // one interval gets onPulse and one last wait of exactly that remainder.
            if (millisLeft <= 0) {
                // 倒计时结束
                timer.running = false;
                timer.onFinish();
            } else if (millisLeft < timer.countDownInterval) {
                //剩余时间不足一个间隔
                timer.onPulse(millisLeft);

                //倒计时需要继续向前推进
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // 扣除回调耗时，计算下次的延迟
                long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();

                // 回调耗时超过间隔时，跳过错过的间隔
                while (delay < 0) delay += timer.countDownInterval;

                // E.g. with interval 1000 and a tick that took 2500 ms, the delay -1500 becomes
                // 500, which lands on the next whole interval.
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
