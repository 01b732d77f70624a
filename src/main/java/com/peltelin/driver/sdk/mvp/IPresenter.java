/*
 * A component's presenter. It keeps its context and, once BaseComponent has built the pair, its
 * view; the owning page drives it through the lifecycle calls and the page hooks.
 */
package com.peltelin.driver.sdk.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class IPresenter<V> {
    protected Context mContext;
    /**
     * The same context as mContext, under the name other presenters read.
     */
    protected Context context;
    protected V mView;
    /**
     * The same view as mView, under the name other presenters read.
     */
    protected V view;

    public IPresenter(Context context) {
        this.mContext = context;
        this.context = context;
    }

    void setView(V view) {
        this.mView = view;
        this.view = view;
    }

    /**
     * Gives the presenter a view built elsewhere (the bottom bar's get-on panel).
     */
    public void attachView(V view) {
        setView(view);
    }

    public V getView() {
        return mView;
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getActivity() {
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    protected void onCreate(Bundle bundle) {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    protected void onCreatePage(Bundle arguments) {
    }

    protected void onStartPage() {
    }

    protected void onDestroyPage() {
    }
}
