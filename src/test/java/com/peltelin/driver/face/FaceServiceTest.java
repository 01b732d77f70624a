/*
 * Checks the face-check service in two steps, against the shared DriverServer. A face check for a
 * signed-in driver answers once with JSON that carries its session id and zero result codes. A
 * second check through startFaceWithLogout answers resultCode 2 and leaves the stored driver
 * ticket empty. Both answers land in one list, and the test waits on its size.
 */
package com.peltelin.driver.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.TextUtils;

import com.peltelin.driver.TestDriver;
import com.peltelin.driver.config.ImConfig;
import com.didi.unifylogin.api.LoginApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceServiceTest {

    @Before
    public void setUp() throws Exception {
        // Points the app at the shared server before any request is made.
        TestDriver.server();
    }

    @After
    public void tearDown() {
        // Signs out even when the test fails partway.
        LoginApi.getInstance().clear();
    }

    @Test
    public void faceCheckAnswersItsJsonAndAnInvalidTicketSignsOut() throws Exception {
        TestDriver.signIn("13800000151");
        List<JSONObject> results = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("userInfo", "driver");
        // Each answer is added to results, so results.size() counts the answers so far.
        FaceServiceProxy.getInstance().startFace(100, "session-1", bundle, results::add);
        TestDriver.waitFor(() -> results.size() == 1);
        assertEquals("session-1", results.get(0).getString("session_id"));
        assertEquals(0, results.get(0).getInt("resultCode"));
        assertEquals(0, results.get(0).getInt("faceResultCode"));

        FaceServiceImpl.startFaceWithLogout(100, "", "session-2", null, results::add);
        TestDriver.waitFor(() -> results.size() == 2);
        assertEquals(2, results.get(1).getInt("resultCode"));
        assertTrue(TextUtils.isEmpty(ImConfig.getInstance().getDriverTicket()));
    }
}
