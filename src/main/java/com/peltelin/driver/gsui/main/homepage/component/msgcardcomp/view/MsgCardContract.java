/*
 * What the message-card presenter needs from its view: the RecyclerView it fills, which may be
 * null before content is ready.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.view;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.sdk.mvp.IView;

public interface MsgCardContract extends IView {

    RecyclerView getRecyclerView();
}
