/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): a plain
 * android.webkit.WebView with JavaScript on and the pages' bridge as "Fusion". The container is the one of the web view client set
 * on it; exported modules are made on first lookup, one per class, with that container. The
 * last 100 pages loaded in any FusionWebView are recorded, oldest first, with their load start and end.
 */
package com.didi.onehybrid.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.onehybrid.jsbridge.JavascriptBridge;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusionWebView extends WebView {

    private final Map<Class<?>, Object> exportModules = new HashMap<>();

    private chengjimqhggn container;

    private JavascriptBridge javascriptBridge;

    private static final int MAX_LOADED_PAGES = 100;

    private static final List<LoadedPage> LOADED_PAGES = new ArrayList<>();

    private LoadedPage currentPage;

    /** One page a FusionWebView loaded: its URL, when the load started and ended (0 until then), in ms. */
    public static final class LoadedPage {
        public final String url;
        public final long startTime;
        public volatile long finishTime;

        LoadedPage(String url, long startTime) {
            this.url = url;
            this.startTime = startTime;
        }
    }

    /** The pages loaded so far, oldest first. */
    public static List<LoadedPage> getLoadedPages() {
        synchronized (LOADED_PAGES) {
            return new ArrayList<>(LOADED_PAGES);
        }
    }

    public FusionWebView(Context context) {
        super(context);
        init();
    }

    public FusionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        javascriptBridge = new JavascriptBridge(this);
        addJavascriptInterface(javascriptBridge, "Fusion");
    }

    public JavascriptBridge getJavascriptBridge() {
        return javascriptBridge;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        if (client instanceof chengjiuwrfsse) {
            container = ((chengjiuwrfsse) client).container;
        }
    }

    /**
     * The module of the given class for this web view's container, or null with no container or
     * no constructor taking it.
     */
    public Object getExportModuleInstance(Class moduleClass) {
        Object module = exportModules.get(moduleClass);
        if (module == null && container != null) {
            for (Constructor<?> constructor : moduleClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isInstance(container)) {
                    try {
                        module = constructor.newInstance(container);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    exportModules.put(moduleClass, module);
                    break;
                }
            }
        }
        return module;
    }

    @Override
    public void loadUrl(String url) {
        record(url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        record(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    /** Scripts run in the page ("javascript:") are not pages. */
    private void record(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            currentPage = new LoadedPage(url, System.currentTimeMillis());
            synchronized (LOADED_PAGES) {
                LOADED_PAGES.add(currentPage);
                if (LOADED_PAGES.size() > MAX_LOADED_PAGES) {
                    LOADED_PAGES.remove(0);
                }
            }
        }
    }

    /** The host page started. */
    public void chengjikxyijr() {
        onResume();
    }

    /** The host page stopped. */
    public void chengjiuwrfsse() {
        onPause();
    }

    /** Load progress, 0-100: the stand-in draws no progress bar of its own. */
    public void chengjimxylmexph(int progress) {
    }

    /** The page has loaded: its load ends now; the stand-in has no progress bar to hide. */
    public void chengjicdajhdt() {
        if (currentPage != null && currentPage.finishTime == 0) {
            currentPage.finishTime = System.currentTimeMillis();
        }
    }
}
