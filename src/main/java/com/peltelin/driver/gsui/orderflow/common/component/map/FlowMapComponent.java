/*
 * Builds the flow-map MVP component. The generic MvpComponent hooks delegate to typed, overridable
 * factories that create a FlowMapView and a FlowMapPresenter, and binding casts both back to those
 * types. Subclasses override createView, createPresenter or bindView to change the pieces without
 * touching the generic signatures.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.peltelin.driver.gsui.orderflow.common.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.map.view.FlowMapView;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.mvp.IView;
import com.peltelin.driver.sdk.mvp.MvpComponent;

public class FlowMapComponent extends MvpComponent {
    private FragmentManager fragmentManager;

    @Override
    protected IView onCreateView(Context context, ViewGroup parentView, String componentName) {
        return createView(context, parentView, componentName);
    }

    @Override
    protected void onBindView(IView targetView, IPresenter presenter) {
        // The casts require a FlowMapView and a FlowMapPresenter, such as those made by createView
        // and createPresenter. Passing any other IView or IPresenter throws ClassCastException.
        bindView((FlowMapView) targetView, (FlowMapPresenter) presenter);
    }

    @Override
    protected IPresenter onCreatePresenter(Context context, String componentName) {
        return createPresenter(context, componentName);
    }

    public FlowMapComponent(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    protected FlowMapView createView(Context context, ViewGroup parentView, String componentName) {
        // The default ignores parentView and componentName and uses only the context. Overrides
        // may use them.
        return new FlowMapView(context);
    }

    protected FlowMapPresenter createPresenter(Context context, String componentName) {
        return new FlowMapPresenter(context);
    }

    // Hook for subclasses; nothing is bound by default
    protected void bindView(FlowMapView view, FlowMapPresenter presenter) {
    }
}
