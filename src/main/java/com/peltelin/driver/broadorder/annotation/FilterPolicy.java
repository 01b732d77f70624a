/*
 * Runtime-retained, class-level annotation read by BroadOrderPolicy through reflection to decide
 * whether a page discards broadcast orders.
 */
package com.peltelin.driver.broadorder.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p/>
 * 添加此注解，表明广播单在此页面的行为
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FilterPolicy {

    OrderFilteringPolicy value();
}
