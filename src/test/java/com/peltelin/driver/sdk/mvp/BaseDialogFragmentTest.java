package com.peltelin.driver.sdk.mvp;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    public static class CardFragment extends BaseDialogFragment {
        final StringBuilder calls = new StringBuilder();

        @Override
        protected PresenterGroup onCreatePresenter() {
            return new PresenterGroup<CardFragment>(getContext(), getArguments()) {
                @Override
                protected void onCreate(Bundle bundle) {
                    calls.append("presenter:").append(bundle.getString("oid")).append(';');
                }

                @Override
                protected void onDestroy() {
                    calls.append("presenter-destroy;");
                }
            };
        }

        @Override
        protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(getContext());
        }

        @Override
        protected void handleArguments() {
            calls.append("args;");
        }

        @Override
        protected void onShow() {
            calls.append("show;");
        }

        @Override
        protected void onHidden() {
            calls.append("hidden;");
        }
    }

    @Test
    public void presenterAndHooksFollowTheDialogLifecycle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CardFragment card = new CardFragment();
        Bundle args = new Bundle();
        args.putString("oid", "o-1");
        card.setArguments(args);

        card.show(activity.getSupportFragmentManager(), "card");
        ShadowLooper.idleMainLooper();
        card.dismiss();
        ShadowLooper.idleMainLooper();

        assertEquals("presenter:o-1;args;show;hidden;presenter-destroy;", card.calls.toString());
    }
}
