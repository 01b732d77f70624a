/*
 * Exercises OneNetClient against the stub driver server. Each test dispatches one request through
 * a shared callback that stores whichever reply arrives, success or failure, in a one-slot array.
 * It then waits on that slot or on the ticket. The first test finds its call in the server's
 * record by path and token. The second makes the endpoint refuse with the ticket-invalid code,
 * then checks the reply, the sign-out and its toast.
 */
package com.peltelin.driver.tnet;

import static com.peltelin.driver.TestDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.TestDriver;
import com.peltelin.stubserver.DriverServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** OneNet requests go to the driver server with the common params and their values intact; a ticket-invalid reply signs the driver out. */
@RunWith(RobolectricTestRunner.class)
public class OneNetClientTest {

    private DriverServer server;
    /**
     * A one-element array lets the anonymous callback write the reply. JUnit makes a new instance
     * per test, so each test starts with an empty slot.
     */
    private final NBaseResponse[] reply = new NBaseResponse[1];
    private final ResponseCallback<NBaseResponse> callback = new ResponseCallback<NBaseResponse>() {
        @Override
        public void onFailure(String serviceName, NBaseResponse response) {
            reply[0] = response;
        }

        @Override
        public void onSuccess(String serviceName, NBaseResponse data) {
            reply[0] = data;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = TestDriver.server();
    }

    @After
    public void tearDown() {
        // The login state is cleared after each test so a ticket from one test does not carry into
        // the next.
        LoginApi.getInstance().clear();
    }

    @Test
    public void getReachesServerWithTicketAndParsesReply() throws Exception {
        String ticket = TestDriver.signIn("13800001501");
        OneNetClient.getInstance().dispatch(new OneNetRequest.Builder().setApiName("dGetOnlineStatus")
                .addParam("note", "Tolls & parking=12 EUR")
                .setRequestType(RequestType.REQUEST_TYPE_GET).build(), callback);
        waitFor(() -> reply[0] != null);

        assertEquals(0, reply[0].getErrno());
        // The call is matched by both path and the signed-in ticket sent as token, so other
        // requests recorded by the server are ignored. get fails the test if nothing matched.
        DriverServer.Call call = server.received().stream()
                .filter(c -> c.path.equals("/biz-api/v1/driver/dGetOnlineStatus/index")
                        && ticket.equals(c.params.get("token"))).findFirst().get();
        assertEquals("GET", call.method);
        assertEquals("android", call.params.get("os_type"));
        // A value containing an ampersand and equals signs must arrive whole, proving it was
        // encoded as one parameter rather than split.
        assertEquals("Tolls & parking=12 EUR", call.params.get("note"));
    }

    @Test
    public void ticketInvalidSignsOut() throws Exception {
        server.route("/biz-api/v1/driver/dTicketCheck/index", (c, s) -> {
            // Every call to this path is refused with the ticket-invalid code, so the client sees
            // it on its first try.
            throw new DriverServer.Refused(ErrorCodes.TICKET_INVALID_CODE, "ticket invalid");
        });
        TestDriver.signIn("13800001502");
        OneNetClient.getInstance().dispatch(new OneNetRequest.Builder().setApiName("dTicketCheck").build(), callback);
        // The wait is on the ticket emptying, so the sign-out has happened before the reply and
        // the toast are checked.
        waitFor(() -> TextUtils.isEmpty(LoginApi.getInstance().getTicket()));

        assertEquals(ErrorCodes.TICKET_INVALID_CODE, reply[0].getErrno());
        assertTrue(TextUtils.isEmpty(LoginApi.getInstance().getTicket()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.driver_sdk_ticket_expired),
                ShadowToast.getTextOfLatestToast());
    }
}
