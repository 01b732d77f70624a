/*
 * The person center page DriverActivity shows. It lays out the page's frame; the driver's details
 * and entries fill it in a later step, so for now the frame stays empty.
 */
package com.peltelin.driver.gsui.main.personcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;

public class PersonCenterFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person_center, container, false);
    }
}
