/*
 * Pairs the card-list view with its presenter: the presenter drives loading, empty-state and card
 * updates through View2, while the view forwards visibility, load and refresh requests.
 */
package com.peltelin.driver.gsui.msg.mvp;

import android.view.View;

import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;

import java.util.List;

public interface MsgListContract {
    
    interface View2 {
        void notifyDataChanged();
        
        void showLoading();
        
        void showEmpty();
        
        void initViews(View view);
        
        void setCards(List<HomePageCardModel> list);
        
        void hideLoading();
        
        void hideEmpty();
    }
    
    interface Presenter {
        void detachView();
        
        void loadMessages();
        
        void onVisibilityChanged(boolean isVisible);
        
        void onRefresh();
    }
}
