/*
 * Loads the driver's profile and turns the returned data into the single person-center item list
 * the screen shows. loadDriverInfo fires a DriverInfoRequest whose DriverInfoCallback holds this
 * model. That callback later calls buildItems on success, or defaultItems on any failure. Building
 * from real data also stores the driver's name and photo URL in DriverInfoConfig.
 */
package com.peltelin.driver.gsui.main.personcenter.model.chengjimxylmexph;

import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.gsui.main.personcenter.model.pojo.DInfoNewInfo;
import com.peltelin.driver.gsui.main.personcenter.model.pojo.PersonCenterItem;

import java.util.ArrayList;
import java.util.List;

public class DriverInfoModelImpl implements DriverInfoModel {

    @Override
    public void loadDriverInfo(Callback callback) {
        DriverInfoRequest request = new DriverInfoRequest();
        request.load(new DriverInfoCallback(this, callback));
    }

    @Override
    public List<PersonCenterItem> buildItems(DInfoNewInfo.Data data) {
        // Null data yields the same placeholder list as a failed request, so callers always get
        // exactly one item.
        if (data == null) return defaultItems();
        List<PersonCenterItem> items = new ArrayList<>();
        items.add(buildItem(data));
        return items;
    }

    /**
     * Package-private so DriverInfoCallback can send it on fallback; the item has only its type
     * set, with driverInfo and tools left null.
     */
    final ArrayList<PersonCenterItem> defaultItems() {
        ArrayList<PersonCenterItem> list = new ArrayList<>();
        PersonCenterItem loadingItem = new PersonCenterItem();
        loadingItem.type = PersonCenterItem.TYPE_DRIVER_INFO;
        list.add(loadingItem);
        return list;
    }

    private PersonCenterItem buildItem(DInfoNewInfo.Data data) {
        PersonCenterItem personItem = new PersonCenterItem();
        personItem.type = PersonCenterItem.TYPE_DRIVER_INFO;
        personItem.driverInfo = data.mDriverInfo;
        personItem.tools = data.mTools;
        saveDriverInfo(data.mDriverInfo);
        return personItem;
    }

    private void saveDriverInfo(DInfoNewInfo.DriverInfo driverInfo) {
        if (driverInfo == null) {
            return;
        }
        DriverInfoConfig config = DriverInfoConfig.getInstance();
        config.putString("driver_name", driverInfo.mName);
        config.putString("driver_photo_url", driverInfo.mHeaderUrl);
    }
}
