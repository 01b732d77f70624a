/*
 * The page MainView shows to a driver whose registration is not finished (regStatus 0): the
 * registration web page at the regUrl of the index-menu response, in a WebView.
 */
package com.peltelin.driver.gsui.main.homepage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.peltelin.driver.sdk.util.StringUtils;

public class RegisterFragment extends Fragment {

    private static final String ARG_REG_URL = "reg_url";

    public static RegisterFragment newInstance(@Nullable String regUrl) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REG_URL, regUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_register, container, false);
        WebView webView = root.findViewById(R.id.register_web_view);
        // The registration form is a web app: it needs scripts and stays inside this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String regUrl = getArguments() == null ? null : getArguments().getString(ARG_REG_URL);
        if (!StringUtils.isEmpty(regUrl)) {
            webView.loadUrl(regUrl);
        }
        return root;
    }
}
