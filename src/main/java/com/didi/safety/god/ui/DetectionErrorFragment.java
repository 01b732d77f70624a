/*
 * Error overlay that shows a message and one button that restarts the flow, with the back key
 * swallowed while it shows. Two factories differ only in the localAlbum flag, which picks the kind
 * of restart the button triggers.
 */
package com.didi.safety.god.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.safety.god.R;

public class DetectionErrorFragment extends Fragment {

    public static DetectionErrorFragment newInstance(String errorMsg) {
        Bundle args = new Bundle();
        args.putString("msg", errorMsg);
        DetectionErrorFragment fragment = new DetectionErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same as newInstance, but marks the error as coming from the local-album flow, so the button
     * restarts from the beginning.
     */
    public static DetectionErrorFragment newLocalAlbumInstance(String errorMsg) {
        Bundle args = new Bundle();
        args.putString("msg", errorMsg);
        args.putBoolean("localAlbum", true);
        DetectionErrorFragment fragment = new DetectionErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_detection_error_layout, container, false);
        Bundle arguments = getArguments();
        TextView msgView = root.findViewById(R.id.detection_error_msg);
        msgView.setText(arguments.getString("msg"));

        // newInstance sets no flag, and getBoolean then returns false, which gives the normal
        // detection restart.
        boolean localAlbum = arguments.getBoolean("localAlbum");
        root.findViewById(R.id.iknow_btn).setOnClickListener(new RestartClickListener(this, localAlbum));

        //take focus so the key listener receives the back key
        root.requestFocus();
        root.setOnKeyListener(new ErrorBackKeyListener(this));
        return root;
    }
}
