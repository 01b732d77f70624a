/*
 * The person center page DriverActivity shows. It asks DriverInfoModelImpl for the driver's
 * profile (dInfo/index) and shows the driver's name, photo and one row per tool the answer lists;
 * a failed request leaves the page with the model's placeholder item, which shows nothing.
 */
package com.peltelin.driver.gsui.main.personcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.personcenter.model.chengjimxylmexph.DriverInfoModel;
import com.peltelin.driver.gsui.main.personcenter.model.chengjimxylmexph.DriverInfoModelImpl;
import com.peltelin.driver.gsui.main.personcenter.model.pojo.DInfoNewInfo;
import com.peltelin.driver.gsui.main.personcenter.model.pojo.PersonCenterItem;

import java.util.List;

/**
 * Holds the three views found in onCreateView so that showItems, which runs later from the model's
 * callback, can fill them without looking them up again.
 */
public class PersonCenterFragment extends Fragment {

    private ImageView photoView;
    private TextView nameView;
    private LinearLayout rowsView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_person_center, container, false);
        photoView = root.findViewById(R.id.iv_person_center_photo);
        nameView = root.findViewById(R.id.tv_person_center_name);
        rowsView = root.findViewById(R.id.ll_person_center_rows);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new model is made each time the view is created. Both the success and the fallback
        // answer pass their item list to showItems, so the page is drawn the same way either way.
        new DriverInfoModelImpl().loadDriverInfo(
                new DriverInfoModel.Callback<DInfoNewInfo, List<PersonCenterItem>>() {
                    @Override
                    public void onSuccess(DInfoNewInfo result, List<PersonCenterItem> items) {
                        showItems(items);
                    }

                    @Override
                    public void onFallback(List<PersonCenterItem> items) {
                        showItems(items);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void showItems(List<PersonCenterItem> items) {
        // The answer may arrive after the page was closed.
        if (getView() == null || items == null) {
            return;
        }
        // Clearing first stops rows from an earlier call from piling up. The name and photo are
        // not cleared; they keep their last values unless a later item sets them.
        rowsView.removeAllViews();
        for (PersonCenterItem item : items) {
            // Only driver-info items are drawn. With several such items, the last one with a
            // driverInfo sets the name, and every one adds its tool rows in turn.
            if (item.type != PersonCenterItem.TYPE_DRIVER_INFO) {
                continue;
            }
            // The item fields are loosely typed. The casts here and at the tool list throw
            // ClassCastException if an item holds another type.
            DInfoNewInfo.DriverInfo driverInfo = (DInfoNewInfo.DriverInfo) item.driverInfo;
            if (driverInfo != null) {
                nameView.setText(driverInfo.mName);
                // With no header URL the photo view keeps whatever image it already showed.
                if (driverInfo.mHeaderUrl != null) {
                    Glide.with(this).load(driverInfo.mHeaderUrl).into(photoView);
                }
            }
            List<DInfoNewInfo.ToolInfo> tools = (List<DInfoNewInfo.ToolInfo>) item.tools;
            if (tools != null) {
                for (DInfoNewInfo.ToolInfo tool : tools) {
                    // There is one plain text row per tool, in list order. The padding is in
                    // pixels: 24 above and 24 below.
                    TextView row = new TextView(requireContext());
                    row.setText(tool.mToolName);
                    row.setPadding(0, 24, 0, 24);
                    rowsView.addView(row);
                }
            }
        }
    }
}
