/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): a module class exported
 * to pages; its methods are found by the names of their JsApi annotation.
 */
package com.didi.onehybrid.jsbridge;

import java.lang.reflect.Method;
import java.util.Arrays;

public class JsModule {

    private final Class<?> moduleClass;

    public JsModule(Class<?> moduleClass) {
        this.moduleClass = moduleClass;
    }

    public Class<?> getModuleClass() {
        return moduleClass;
    }

    /** The public method exported under the name, or null. */
    public Method findMethod(String name) {
        for (Method method : moduleClass.getMethods()) {
            JsApi api = method.getAnnotation(JsApi.class);
            if (api != null && Arrays.asList(api.value()).contains(name)) {
                return method;
            }
        }
        return null;
    }
}
