package com.peltelin.driver.gsui.orderflow.common.component.servingMsg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.peltelin.driver.R;
import com.peltelin.driver.sdk.mvp.BaseFragment;
import com.peltelin.driver.sdk.mvp.PresenterGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A passenger's cancel shows in the serving page's message bubble for 3 s. */
@RunWith(RobolectricTestRunner.class)
public class ServingMsgTest {

    /** A serving page holding the message component, as the carpool travel page does. */
    public static class Page extends BaseFragment {
        @Override
        protected PresenterGroup createPresenterGroup() {
            return new PresenterGroup(getContext(), null);
        }

        @Override
        protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(getContext());
            ServingMsgComponent component = new ServingMsgComponent();
            component.init(getContext(), root, null);
            presenter.addPresenter(component.getPresenter());
            return root;
        }
    }

    @Test
    public void aPassengersCancelShowsForThreeSeconds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
                new Intent("action_order_cancel_by_passenger").putExtra("params_text", "The passenger cancelled"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView msg = page.getView().findViewById(R.id.msg_tv);
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals("The passenger cancelled", msg.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, msg.getVisibility());
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }
}
