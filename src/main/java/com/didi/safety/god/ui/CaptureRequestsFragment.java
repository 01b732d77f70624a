/*
 * Shows what a card capture must meet: a preview image, a title and HTML-formatted requests, with
 * a close icon and a back key that is swallowed. If the host activity implements CaptureListener,
 * it is told when the fragment is ready and when its view goes away.
 */
package com.didi.safety.god.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.god.R;
import com.didichuxing.saimageloader.ImageLoader;

public class CaptureRequestsFragment extends Fragment {

    private CaptureListener listener;

    /**
     * Packs the inputs under the keys img, title, req and gif, which onCreateView reads back.
     * gifImage is a resource ID, or 0 to use preUrl.
     */
    public static CaptureRequestsFragment newInstance(String preUrl, String title, String requests, int gifImage) {
        Bundle args = new Bundle();
        args.putString("img", preUrl);
        args.putString("title", title);
        args.putString("req", requests);
        args.putInt("gif", gifImage);
        CaptureRequestsFragment fragment = new CaptureRequestsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_capture_requests_layout, container, false);
        Bundle arguments = getArguments();

        ImageView imageView = root.findViewById(R.id.card_preview);
        String preUrl = arguments.getString("img");
        int gifImage = arguments.getInt("gif");
        // A value of 0 means no resource was given, so the image comes from the URL. Any other
        // value is loaded as a resource and the URL is ignored.
        if (gifImage == 0) {
            ImageLoader.with(getActivity())
                    .loadUrl(preUrl)
                    .into(imageView);
        } else {
            ImageLoader.with(getActivity())
                    .loadResource(gifImage)
                    .into(imageView);

        }
        ((TextView) root.findViewById(R.id.card_preview_title)).setText(arguments.getString("title"));
        ((TextView) root.findViewById(R.id.card_preview_requests)).setText(Html.fromHtml(arguments.getString("req")));

        root.findViewById(R.id.close_icon).setOnClickListener(new RequestsCloseClickListener(this));

        //take focus so the key listener receives the back key
        root.requestFocus();
        root.setOnKeyListener(new CaptureKeyListener(this));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Activities that don't implement CaptureListener get no callbacks, and listener stays
        // null, which onDestroyView checks.
        if (activity instanceof CaptureListener) {
            listener = (CaptureListener) activity;
            listener.onFragmentReady();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onViewDestroyed();
        }
    }
}
