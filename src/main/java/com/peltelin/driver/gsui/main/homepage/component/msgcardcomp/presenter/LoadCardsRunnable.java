/*
 * Background half of card loading: fetches up to the owner's pageSize recent cards into
 * owner.messages, then posts RefreshAdapterTask so the adapter is only touched on the main thread.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.presenter;

import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.didi.sdk.tools.utils.ThreadUtils;

class LoadCardsRunnable implements Runnable {
  final MsgCardPresenter owner;

  LoadCardsRunnable(MsgCardPresenter presenter) {
    this.owner = presenter;
  }

  @Override
  public void run() {
    this.owner.messages = BroadcastCardManager.buildCardItems(this.owner.pageSize);
    ThreadUtils.runOnMainThread(new RefreshAdapterTask(this));
  }
}
