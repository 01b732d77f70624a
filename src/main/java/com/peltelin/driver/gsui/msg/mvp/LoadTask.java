/*
 * Runs on a worker thread, fetching all cards into the presenter's messages field and then posting
 * UpdateViewTask to the main looper.
 */
package com.peltelin.driver.gsui.msg.mvp;

import android.os.Handler;
import android.os.Looper;

import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;

/**
 * 数据加载线程：只做加载 + 交给 UpdateViewTask 刷新，不直接操作 UI
 */
class LoadTask implements Runnable {
    final MsgListPresenter presenter;
    
    LoadTask(MsgListPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void run() {
        this.presenter.messages = BroadcastCardManager.loadAllCards();
        
        // 回主线程更新 UI
        new Handler(Looper.getMainLooper()).post(new UpdateViewTask(this));
    }
}
