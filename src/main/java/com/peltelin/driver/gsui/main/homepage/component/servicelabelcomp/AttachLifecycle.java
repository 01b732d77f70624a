/*
 * Lets a view holder react when RecyclerView attaches it to or detaches it from the window;
 * ServiceLabelAdapter forwards both calls.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp;

public interface AttachLifecycle {
    void onAttach();
    void onDetach();
}
