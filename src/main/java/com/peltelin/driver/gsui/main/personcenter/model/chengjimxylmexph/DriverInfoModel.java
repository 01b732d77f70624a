/*
 * Contract for loading driver info and turning response data into list items, with results
 * delivered through Callback.
 */
package com.peltelin.driver.gsui.main.personcenter.model.chengjimxylmexph;

import com.peltelin.driver.gsui.main.personcenter.model.pojo.DInfoNewInfo;
import com.peltelin.driver.gsui.main.personcenter.model.pojo.PersonCenterItem;

import java.util.List;

public interface DriverInfoModel {

    void loadDriverInfo(Callback callback);

    List<PersonCenterItem> buildItems(DInfoNewInfo.Data data);

    /**
     * DriverInfoCallback uses this as a raw type, passing the response as T and the built item
     * list as M.
     */
    interface Callback<T, M> {

        void onSuccess(T result, M extraData);

        void onFallback(M items);
    }
}
