/*
 * Forwards lifecycle events by name to a DriverApplicationLifecycleListener loaded reflectively.
 * The singleton is built at class load together with a name-to-Method map of
 * AppLifecycleCallbacks, so DriverApplication.getInstance() must already be usable then. dispatch
 * finds the method by name and invokes it on that listener.
 */
package com.peltelin.driver.sdk;

import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LifecycleDispatcher {

    /**
     * Resolves to com.peltelin.driver.sdk.DriverApplicationLifecycleListener, as
     * DriverApplication is in this package.
     */
    private static final String LISTENER_CLASS_NAME = DriverApplication.class.getPackage().getName() + ".DriverApplicationLifecycleListener";
    private static final String LOG_TAG = "LifecycleHandler";
    private static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();

    private final Object target;
    private final Map<String, Method> methods;

    public static final LifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * 通过反射创建 DriverApplicationLifecycleListener 实例，失败时返回 null。
     */
    private static Object createListener() {
        try {
            ClassLoader loader = DriverApplication.getInstance().getClassLoader();
            Class<?> clazz = Class.forName(LISTENER_CLASS_NAME, true, loader);
            // Needs an accessible no-arg constructor; any failure leaves target null.
            return clazz.newInstance();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getLocalizedMessage(), e);
            return null;
        }
    }

    private LifecycleDispatcher() {
        this.target = createListener();
        this.methods = Collections.unmodifiableMap(collectMethods());
    }

    void dispatch(String methodName, Object... extraArgs) {
        // No listener means every dispatch is a silent no-op, even with bad arguments.
        if (this.target == null) {
            return;
        }
        // Callbacks take AppInfoProvider first, so at least one argument is required; a wrong
        // count or type for the method fails inside invoke and is only logged.
        if (extraArgs == null || extraArgs.length < 1) {
            throw new IllegalArgumentException("Too few arguments");
        }
        if (!this.methods.containsKey(methodName)) {
            throw new IllegalArgumentException("Lifecycle " + methodName + " not found");
        }
        try {
            this.methods.get(methodName).invoke(this.target, extraArgs);
        } catch (Exception e) {
            LoggerFacade.getInstance().debug(LOG_TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Return the map of Method objects for each life cycle callback from APP.
     *
     * @return Map of Method objects.
     */
    static Map<String, Method> collectMethods() {
        Map<String, Method> result = new HashMap<String, Method>();
        try {
            Class<?> listenerIface = Class.forName(AppLifecycleCallbacks.class.getName(), true, DriverApplication.getInstance().getClassLoader());
            Method[] listenerMethods = listenerIface.getMethods();
            for (Method method : listenerMethods) {
                // Keyed by simple name; AppLifecycleCallbacks declares each name once, so nothing
                // is overwritten.
                result.put(method.getName(), method);
            }
        } catch (Exception e) {
            // On failure the map stays empty, so later dispatches throw "not found" when a target
            // exists.
            LoggerFacade.getInstance().debug(LOG_TAG, e.getLocalizedMessage(), e);
        }
        return result;
    }
}
