/*
 * Tests a minimal page built on BaseQrCodeScanActivity, with frames fed through ScanSource. Each
 * test opens the page with camera permission on a blank white picture, then shows a QR code and
 * waits for onScanResult to record its text. The first test also sends a dark light-sensor reading
 * and checks the torch. The second leaves the camera without a frame for a while before the code
 * appears. Teardown destroys the page and clears the picture so the next test starts with none.
 */
package com.didi.zxing.scan;

import static com.peltelin.driver.TestDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import com.didi.dqr.BarcodeFormat;
import com.didi.scan.ScanSource;
import com.didi.zxing.barcodescanner.BarcodeEncoder;
import com.didi.zxing.barcodescanner.DecodeResult;
import com.peltelin.driver.TestDriver;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** A page built on the scan activity: the dark turns the torch on, and a code shown is read. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScanActivityTest {
    /**
     * No custom layout (id 0) and no extra views. The light sensor is turned on, and the decoded
     * text is kept in scanned for the assertions.
     */
    public static class TicketScanActivity extends BaseQrCodeScanActivity {
        String scanned;

        @Override
        protected int getCustomViewLayoutId() {
            return 0;
        }

        @Override
        protected void initExtraViews() {
        }

        @Override
        protected boolean isLightSensorEnabled() {
            return true;
        }

        @Override
        public void onScanResult(DecodeResult result) {
            // Set when a code is decoded; the test thread polls it until it is no longer null.
            scanned = result.getText();
        }
    }

    private ActivityController<TicketScanActivity> page;

    @Before
    public void setUp() throws Exception {
        TestDriver.server();
    }

    @After
    public void tearDown() {
        page.destroy();
        ScanSource.show(null);
    }

    /** Opens the scan page with camera permission while the camera shows a blank picture. */
    private void openOnABlankPicture() throws Exception {
        // A plain white 200×200 bitmap holds no code, so scanning runs without a result until a
        // code is shown.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ScanSource.show(blank);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page = Robolectric.buildActivity(TicketScanActivity.class).setup();
        // Waits until the page has cleared loadingView before the test feeds any frames.
        waitFor(() -> page.get().loadingView == null);
    }

    @Test
    public void theDarkTurnsTheTorchOnAndACodeShownIsRead() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // The light sensor is added before the page opens, so it exists when the page sets up its
        // sensor listening.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors).addSensor(light);
        openOnABlankPicture();

        // A reading of 10 is sent and the torch must be on right away, with no looper idling in
        // between.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {10f}).build());
        assertTrue(ScanSource.isTorchOn());

        // Encodes "TICKET-7" as a 200×200 QR bitmap and makes it the frame the camera shows.
        ScanSource.show(new BarcodeEncoder().encodeBitmap("TICKET-7", BarcodeFormat.QR_CODE, 200, 200));
        waitFor(() -> page.get().scanned != null);
        assertEquals("TICKET-7", page.get().scanned);
    }

    @Test
    public void aCodeShownAfterTheCameraHadNoPictureIsRead() throws Exception {
        openOnABlankPicture();

        // For a moment the camera gives no frame at all.
        ScanSource.show(null);
        // Ten rounds of 100 ms simulated time, one second in all, during which the camera gives
        // null in place of a frame.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Scanning must pick up again after the gap and read the new code.
        ScanSource.show(new BarcodeEncoder().encodeBitmap("TICKET-8", BarcodeFormat.QR_CODE, 200, 200));
        waitFor(() -> page.get().scanned != null);
        assertEquals("TICKET-8", page.get().scanned);
    }
}
