/*
 * Full-screen preview of a bitmap with a close icon, and the back key is swallowed while it shows.
 */
package com.didi.safety.god.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.safety.god.R;

public class ZoomImageFragment extends Fragment {
    /**
     * The bitmap is held only in this field and not in the arguments, so it must be set before the
     * view is created.
     */
    private Bitmap bitmap;

    /**
     * Arguments stay empty, and the image arrives through setBitmap instead.
     */
    public static ZoomImageFragment newInstance() {
        Bundle args = new Bundle();
        ZoomImageFragment fragment = new ZoomImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_zoom_in_image_layout, container, false);
        Bundle arguments = getArguments();

        ImageView imageView = root.findViewById(R.id.preview_image);
        // A null bitmap leaves the preview empty.
        imageView.setImageBitmap(bitmap);


        root.findViewById(R.id.close_icon).setOnClickListener(new ZoomCloseClickListener(this));

        //take focus so the key listener receives the back key
        root.requestFocus();
        root.setOnKeyListener(new ZoomBackKeyListener(this));
        return root;
    }
}
