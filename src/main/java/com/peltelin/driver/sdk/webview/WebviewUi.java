/*
 * Title bar operations that a web container offers to bridge code, on top of its UI handler role.
 */
package com.peltelin.driver.sdk.webview;

/**
 * 本地Webview标题栏操作
 */
public interface WebviewUi extends com.didi.onehybrid.container.chengjirescukmte {

    void setTitleBackground(int[] colors);
    void setTitleName(String title);
    void setTitle(String left, String right);
}
