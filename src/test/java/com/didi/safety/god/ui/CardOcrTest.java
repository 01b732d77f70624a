/*
 * Exercises a page's openCardOcr bridge call and the card capture screen it starts. openCardOcr
 * launches a WebviewActivity and invokes the bridge with JSON arguments and a callback name. It
 * then waits for the page to start CardDetectionActivity and builds it. answer reads the last
 * JavaScript the web view evaluated, which is how the page's callback result is seen.
 * SafetyGodRoutes on the stub server records uploaded photos and reports and supplies quit
 * reasons, and CameraView.show sets the bitmap used as the camera image. tearDown resets both and
 * destroys the capture screen so one test's state does not reach the next.
 */
package com.didi.safety.god.ui;

import static com.peltelin.driver.TestDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.didi.safety.god.R;
import com.didichuxing.dfbasesdk.camera.CameraView;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewActivity;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.stubserver.SafetyGodRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A page's openCardOcr: the capture screen takes each card the server lists, or is quit with feedback. */
@RunWith(RobolectricTestRunner.class)
public class CardOcrTest {
    /**
     * The web page of the current test; answer reads its web view.
     */
    private WebviewActivity page;
    /**
     * Kept as a controller so tearDown can destroy the capture screen; each test sets it through
     * openCardOcr.
     */
    private ActivityController<CardDetectionActivity> capture;

    @Before
    public void setUp() throws Exception {
        TestDriver.server();
    }

    @After
    public void tearDown() {
        capture.destroy();
        SafetyGodRoutes.reset();
        // Resets the camera image a test may have set, so the next test starts without one.
        CameraView.show(null);
    }

    private CardDetectionActivity openCardOcr(String args) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewLauncher.launch(host, "https://h5.example/cards", new Config.Builder().setTitle("Cards").build());
        page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Calls the module's method as the page's script would; "onCards" is the callback name the
        // asserted answers are wrapped in.
        page.getWebView().getJavascriptBridge().invoke("DidiBridgeAdapter", "openCardOcr", args, "onCards");
        // The capture screen is started asynchronously, so the test polls until the page has a
        // started activity before taking its intent.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        capture = Robolectric.buildActivity(CardDetectionActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        return capture.get();
    }

    private String answer() {
        // Null until the page has been called back, which every wait on answer() relies on.
        return shadowOf(page.getWebView()).getLastEvaluatedJavascript();
    }

    private static boolean showsRequests(Activity screen, String card) {
        TextView title = screen.findViewById(R.id.card_preview_title);
        // True once the preview title shows this card's name, that is, once the screen asks for
        // that card; the null check covers a layout without the title.
        return title != null && card.contentEquals(title.getText());
    }

    @Test
    public void bothCardsArePhotographedAndUploadedAndThePageGetsThem() throws Exception {
        // A plain 120 by 80 blue bitmap serves as the camera image for every shot.
        Bitmap card = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.BLUE);
        CameraView.show(card);
        CardDetectionActivity capture = openCardOcr("{\"keeperId\":\"K1\",\"cards\":[\"C1\",\"C2\"]}");

        // Cards are asked for in the order of the cards array; for each one the test waits for the
        // request, shoots with close_icon and waits until the server holds that card's photo under
        // keeperId K1.
        for (String name : new String[] {"C1", "C2"}) {
            waitFor(() -> showsRequests(capture, name));
            capture.findViewById(R.id.close_icon).performClick();
            waitFor(() -> SafetyGodRoutes.photo("K1", name) != null);
        }
        waitFor(() -> answer() != null);

        // The answer itself is the failure message, so a wrong code shows the whole reply.
        assertTrue(answer(), answer().startsWith("onCards({\"code\":100000,"));
        assertTrue(answer().contains("\"cardName\":\"C1\"") && answer().contains("\"cardName\":\"C2\""));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void quittingAsksWhyReportsItAndTellsThePage() throws Exception {
        // The two quit reasons the server offers in the feedback dialog.
        SafetyGodRoutes.exitOptions("Too dark", "No card with me");
        CardDetectionActivity capture = openCardOcr("{\"keeperId\":\"K2\",\"cards\":[\"C1\"]}");
        waitFor(() -> showsRequests(capture, "C1"));

        // Back opens the quit dialog; its cancel button leads on to the feedback dialog with the
        // reasons grid.
        capture.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((GridLayout) feedback.findViewById(R.id.grid_layout)).getChildAt(1).performClick();
        // Submitting both answers the page and sends a SUBMITQUIT report, each asynchronously, so
        // the wait covers both.
        feedback.findViewById(R.id.dialog_right_btn).performClick();
        waitFor(() -> answer() != null && SafetyGodRoutes.reports().stream().anyMatch(r -> "SUBMITQUIT".equals(r.get("cmd"))));

        // A quit answers with an empty cards list and its own code.
        assertEquals("onCards({\"code\":100001,\"cards\":[]})", answer());
        Map<String, Object> quit = SafetyGodRoutes.reports().stream().filter(r -> "SUBMITQUIT".equals(r.get("cmd"))).findFirst().get();
        assertEquals("2,", quit.get("errMsg"));
        assertEquals("c1", quit.get("collectType"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void goOnAndBackCloseTheQuitDialogAndACameraFailureAnswersThePage() throws Exception {
        // This test sets no camera image; the shot at the end is expected to fail and answer with
        // code 100003.
        CardDetectionActivity capture = openCardOcr("{\"keeperId\":\"K3\",\"cards\":[\"C1\"]}");
        waitFor(() -> showsRequests(capture, "C1"));
        capture.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        // Pressing confirm only closes the quit dialog; capture goes on.
        quit.findViewById(R.id.confirm).performClick();
        assertFalse(quit.isShowing());
        capture.onBackPressed();
        // Back on the dialog itself also dismisses it.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        capture.findViewById(R.id.close_icon).performClick();
        waitFor(() -> answer() != null);
        assertEquals("onCards({\"code\":100003})", answer());
        assertTrue(capture.isFinishing());
    }
}
