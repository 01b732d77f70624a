/*
 * Coordinates card loading for the view. loadMessages shows the loading overlay and hands a
 * LoadTask to BackgroundExecutor. That task stores the result in the package-private messages field and
 * posts UpdateViewTask back to the main thread. The task classes reach view and messages directly.
 * detachView nulls view, and setLoading and updateEmptyState then return without doing anything.
 */
package com.peltelin.driver.gsui.msg.mvp;

import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

public class MsgListPresenter implements MsgListContract.Presenter {
    MsgListContract.View2 view;
    /**
     * Starts as an empty list and is replaced wholesale by each LoadTask run.
     */
    List<HomePageCardModel> messages = new ArrayList<>();
    
    public MsgListPresenter(MsgListContract.View2 view) {
        this.view = view;
    }
    
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // A false value does nothing; it does not hide or clear anything already shown.
        if (isVisible) {
            loadMessages();
        }
    }
    
    @Override
    public void detachView() {
        this.view = null;
    }
    
    @Override
    public void loadMessages() {
        setLoading(true);
        BackgroundExecutor.getInstance().execute(new LoadTask(this));
    }
    
    final void setLoading(boolean isLoading) {
        // A detached presenter ignores loading changes instead of calling a null view.
        if (view == null) {
            return;
        }
        if (isLoading) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }
    
    final void updateEmptyState(boolean isEmpty) {
        if (view == null) {
            return;
        }
        if (isEmpty) {
            view.showEmpty();
        } else {
            view.hideEmpty();
        }
    }
    
    @Override
    public void onRefresh() {
    }
}
