/*
 * Runs on the main thread after LoadTask, hiding the loading overlay and handing the loaded cards
 * and the empty state to the view.
 */
package com.peltelin.driver.gsui.msg.mvp;

class UpdateViewTask implements Runnable {
    final LoadTask loadTask;
    
    UpdateViewTask(LoadTask loadTask) {
        this.loadTask = loadTask;
    }
    
    @Override
    public void run() {
        this.loadTask.presenter.setLoading(false);
        this.loadTask.presenter.view.setCards(this.loadTask.presenter.messages);
        // A null result and an empty list both count as empty and show the empty views.
        if (this.loadTask.presenter.messages == null || this.loadTask.presenter.messages.size() == 0) {
            this.loadTask.presenter.updateEmptyState(true);
        } else {
            this.loadTask.presenter.updateEmptyState(false);
        }
    }
}
