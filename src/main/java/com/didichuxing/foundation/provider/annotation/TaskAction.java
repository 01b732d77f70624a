/* Marks a provider class as a task to run, with the action it runs for; read at run time. */
package com.didichuxing.foundation.provider.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskAction {
    /** The action the task runs for. */
    String value();
}
