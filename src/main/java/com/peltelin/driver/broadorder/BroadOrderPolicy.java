/*
 * Singleton that decides, from the foreground activity, whether a broadcast order may be pulled
 * and whether that page blocks the screen. It reads a Condition callback first and falls back to
 * the runtime FilterPolicy annotation. It holds no state, so calls may come in any order.
 */
package com.peltelin.driver.broadorder;

import androidx.annotation.NonNull;

import com.peltelin.driver.broadorder.annotation.FilterPolicy;
import com.peltelin.driver.broadorder.annotation.OrderFilteringPolicy;
import com.peltelin.driver.broadorder.dispatch.filter.Condition;
import com.peltelin.driver.sdk.BaseRawActivity;

/**
 * <p/>
 * 广播单阻拦策略
 */
public final class BroadOrderPolicy {

    public static final BroadOrderPolicy getInstance() {
        return InstanceHolder.instance;
    }

    private BroadOrderPolicy() {
    }

    /**
     * <p/>
     * 判断当前活动前台页面是否允许拉广播单
     * <p/>
     * 如果前台页面 A 实现了接口 Condition，使用 Condition 的回调方法
     * 否则看A是否 被注解FilterPolicy注解，注解为Discard（丢弃）的不允许拉广播单
     */
    public boolean allowsOrder(@NonNull BaseRawActivity topActivity) {
        // With no foreground page, nothing can object, so orders are allowed.
        if (topActivity == null) {
            return true;
        }
        // A Condition implementation takes priority, even over a FilterPolicy annotation on the
        // same class.
        if (topActivity instanceof Condition) {
            return ((Condition) topActivity).check();
        }
        if (topActivity.getClass().isAnnotationPresent(FilterPolicy.class)) {
            FilterPolicy filterPolicy = topActivity.getClass().getAnnotation(FilterPolicy.class);
            // Only DISCARD blocks; any other annotated value allows the order.
            return OrderFilteringPolicy.DISCARD != filterPolicy.value();
        }
        return true;
    }

    /**
     * <p/>
     * 是否为阻拦式页面：显示遮罩或沉浸式的页面为阻拦式页面
     */
    public boolean isBlockingActivity(@NonNull BaseRawActivity activity) {
        // A missing activity is never treated as blocking.
        if (activity == null) {
            return false;
        }
        // Either a shadow overlay or immersive mode is enough to count as blocking.
        return activity.shouldShowShadow() || activity.isImmersive();
    }

    private static final class InstanceHolder {
        static final BroadOrderPolicy instance = new BroadOrderPolicy();
    }
}
