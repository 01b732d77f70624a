/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): the object a
 * FusionWebView gives its pages as "Fusion". A page calls
 * Fusion.invoke(module, method, jsonArgs, callbackName); the module's method runs on its instance
 * for the web view's container, with the arguments and a JsCallback as its parameters ask.
 */
package com.didi.onehybrid.jsbridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.didi.onehybrid.container.FusionWebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class JavascriptBridge {

    private final FusionWebView webView;

    public JavascriptBridge(FusionWebView webView) {
        this.webView = webView;
    }

    public JsModule getModule(String name) {
        return JsModuleRegistry.modules.get(name);
    }

    @JavascriptInterface
    public void invoke(final String moduleName, final String methodName, final String args, final String callbackName) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                call(moduleName, methodName, args, callbackName);
            }
        });
    }

    void call(String moduleName, String methodName, String args, String callbackName) {
        JsModule module = getModule(moduleName);
        Method method = module != null ? module.findMethod(methodName) : null;
        Object instance = method != null ? webView.getExportModuleInstance(module.getModuleClass()) : null;
        if (instance == null) {
            return;
        }
        try {
            JSONObject data = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
            JsCallback callback = new JsCallback(webView, callbackName);
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = JSONObject.class.equals(types[i]) ? data : JsCallback.class.equals(types[i]) ? callback : null;
            }
            method.invoke(instance, values);
        } catch (Exception e) {
            Log.w("Fusion", "call " + moduleName + "." + methodName + " failed", e);
        }
    }
}
