/*
 * Main-thread half of card loading: gives the presenter's loaded messages to its adapter, which
 * must already exist.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.presenter;

class RefreshAdapterTask implements Runnable {
  final LoadCardsRunnable loader;

  RefreshAdapterTask(LoadCardsRunnable loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    this.loader.owner.adapter.setCards(this.loader.owner.messages);
  }
}
