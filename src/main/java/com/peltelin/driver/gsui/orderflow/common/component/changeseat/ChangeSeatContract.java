/*
 * Contract between the seat picker view and its presenter. The view side offers setters for the
 * count, the buttons and the titles, and ActionListener is what the presenter implements for user
 * actions.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import com.peltelin.driver.sdk.mvp.IView;

public interface ChangeSeatContract extends IView {

    void setMinusEnabled(boolean enabled);

    void setAddEnabled(boolean enabled);

    void setNumText(String text);

    void setPresenter(ChangeSeatPresenter presenter);

    void setTitle(String title);

    void setSubTitle(String subTitle);

    void setPassengerPhoneTitle(String title);

    /**
     * User actions the view forwards; ChangeSeatPresenter implements these.
     */
    interface ActionListener {
        void cancelSelection();

        void decreaseSeat();

        void increaseSeat();

        void confirmSeat();
    }
}
