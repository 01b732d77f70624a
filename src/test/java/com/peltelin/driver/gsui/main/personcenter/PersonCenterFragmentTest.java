package com.peltelin.driver.gsui.main.personcenter;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.R;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {

    /** The sign-in SDK's session for the ticket, as its passport keeps it after a sign-in. */
    private static void signIn(String ticket, String phone) throws Exception {
        Method setSession = LoginApi.class.getDeclaredMethod("setSession", String.class, String.class, String.class);
        setSession.setAccessible(true);
        setSession.invoke(LoginApi.getInstance(), ticket, phone, phone);
    }

    @After
    public void signOut() {
        LoginApi.getInstance().clear();
    }

    @Test
    public void thePersonCenterShowsTheSignedInDriversNameAndTools() throws Exception {
        DriverServer server = DriverServer.shared();
        Rabbit.instance.setTrustManager(server.trustManager());
        UrlHelper.setApiHost(server.url());
        Map<String, Object> driver = new HashMap<>();
        driver.put("name", "Han Meimei");
        driver.put("driver_tools", Collections.singletonList(Collections.singletonMap("util_title", "My income")));
        signIn(server.addDriver("13800000077", driver), "13800000077");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonCenterFragment fragment = new PersonCenterFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        TextView name = fragment.requireView().findViewById(R.id.tv_person_center_name);
        for (long end = System.currentTimeMillis() + 10_000;
                name.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("Han Meimei", name.getText().toString());
        LinearLayout rows = fragment.requireView().findViewById(R.id.ll_person_center_rows);
        assertEquals("My income", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Han Meimei", DriverInfoConfig.getInstance().getString(DriverInfoConfig.KEY_DRIVER_NAME, null));
    }
}
