package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.WriterException;
import com.didi.scan.ScanSource;
import com.didi.zxing.barcodescanner.BarcodeEncoder;
import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.StationTicketRoutes;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.Function;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The station scan page reads a ticket's QR code from the camera and boards its passenger. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ScanGetOnTest {
    private DriverServer server;
    private ActivityController<FragmentActivity> page;
    private View root;

    @After
    public void tearDown() {
        page.destroy();
        ScanSource.show(null);
        StationTicketRoutes.reset();
        OrderCache.getInstance().setStation(null);
        LoginApi.getInstance().clear();
    }

    private void scanPage(String phone, Function<StationTicketRoutes.Trip, Bitmap> inFrontOfCamera) throws Exception {
        server = DriverServer.shared();
        Rabbit.instance.setTrustManager(server.trustManager());
        UrlHelper.setApiHost(server.url());
        String ticket = server.addDriver(phone, new HashMap<>());
        TestDriver.session(ticket, phone, phone);
        StationTicketRoutes.Trip trip = StationTicketRoutes.giveStationTrip("Li Lei", "Han Meimei");
        OrderDetailResponse.StationData station = new OrderDetailResponse.StationData();
        station.stationId = trip.stationId;
        OrderCache.getInstance().setStation(station);
        OrderCache.getInstance().setLastTag(trip.travelId);
        ScanSource.show(inFrontOfCamera.apply(trip));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page = Robolectric.buildActivity(FragmentActivity.class).setup();
        ScanGetOnFusionFragment fragment = ScanGetOnFusionFragment.newInstance();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        waitFor(() -> fragment.getView() != null && ((RecyclerView) fragment.getView().findViewById(R.id.rv_passenger_list)).getChildCount() == 2);
        root = fragment.getView();
        assertEquals(2, passengers().getChildCount());
    }

    private RecyclerView passengers() {
        return root.findViewById(R.id.rv_passenger_list);
    }

    private static Bitmap qr(String text) {
        try {
            return new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 200, 200);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private long checks() {
        return server.received().stream().filter(c -> c.path.contains("dCheckPassengerArrived")).count();
    }

    @Test
    public void aScannedTicketBoardsItsPassenger() throws Exception {
        scanPage("13800000601", trip -> qr(trip.passengers.get(0).ticketCode));

        waitFor(() -> passengers().getChildAt(0).findViewById(R.id.tv_checked_btn).getVisibility() == View.VISIBLE);

        View first = passengers().getChildAt(0);
        assertEquals("Li Lei", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("on board", View.VISIBLE, first.findViewById(R.id.tv_checked_btn).getVisibility());
        assertEquals(View.GONE, passengers().getChildAt(1).findViewById(R.id.tv_checked_btn).getVisibility());
    }

    @Test
    public void aTicketTheStationDoesNotKnowShowsTheRetryMask() throws Exception {
        scanPage("13800000602", trip -> qr("TICKET-0"));

        waitFor(() -> root.findViewById(R.id.ll_scanner_result_mask).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_scanner_result_mask).getVisibility());
        assertEquals("Ticket not recognised, tap to try again",
                ((TextView) root.findViewById(R.id.tv_scanner_result)).getText().toString());
        assertEquals(View.VISIBLE, passengers().getChildAt(0).findViewById(R.id.tv_to_check_btn).getVisibility());
    }

    @Test
    public void aPictureWithNoCodeSendsNoCheck() throws Exception {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scanPage("13800000603", trip -> blank);
        long before = checks();

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(before, checks());
        assertTrue(root.findViewById(R.id.ll_scanner_result_mask).getVisibility() != View.VISIBLE);
    }
}
