/*
 * Covers the message box in two parts: a stored card appears in the list and opens a detail
 * screen, and ages of several days get a days-based label. The first test writes a card to the
 * store on the background executor, waits for the list's adapter to fill, and lays out the
 * RecyclerView by hand so it has a child to click. It then builds the detail activity from the
 * started intent and compares the title, text and formatted date. The second test only calls the
 * time formatter.
 */
package com.peltelin.driver.gsui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.DriverMsgActivity;
import com.peltelin.driver.gsui.DriverMsgDetailActivity;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;
import com.peltelin.driver.sdk.util.TimeUtils;

import java.util.concurrent.FutureTask;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Message box: the stored message is in the list; tapping it opens the detail with title, text and date. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

    @Test
    public void tappingAListedMessageShowsItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImConfig.getInstance().setUid("4243");
        BroadcastCardEntity card = new BroadcastCardEntity();
        card.mMsgId = "box1";
        // The card's owner is set from getDriverId, read after setUid, so it matches whatever id
        // the list filters by for this driver.
        card.mUid = ImConfig.getInstance().getDriverId();
        card.mTitle = "Road closed";
        card.mText = "Main St is closed today.";
        // Push time is in seconds, as the times-1000 conversion in the date check below shows.
        card.mPushTime = TimeUtils.getServerTimeSeconds();
        FutureTask<Boolean> stored = new FutureTask<>(() -> BroadcastCardManager.insertCard(card));
        BackgroundExecutor.getInstance().execute(stored);  // Room refuses the main thread
        // insertCard must report true within 10 seconds, or the list check below would have
        // nothing to show.
        assertTrue(stored.get(10, TimeUnit.SECONDS));

        ActivityController<DriverMsgActivity> list = Robolectric.buildActivity(DriverMsgActivity.class).setup();
        RecyclerView recycler = null;
        // Polls for up to 10 seconds. Each pass runs pending main-thread work, then stops once the
        // list's adapter holds at least one item.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            recycler = list.get().findViewById(R.id.msg_list_pager_recycler);
            if (recycler != null && recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0) break;
            Thread.sleep(20);
        }
        assertNotNull(recycler);
        // Robolectric does not lay out the RecyclerView on its own. Without this measure and
        // layout, getChildAt(0) would have no child to click.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // The app takes a tap within 0.5 s of the last one (kept across screens) as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        recycler.getChildAt(0).performClick();

        // The detail screen is started through the application context, so the intent is read from
        // the application's shadow.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DriverMsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        DriverMsgDetailActivity page = Robolectric.buildActivity(DriverMsgDetailActivity.class, detail).setup().get();
        assertEquals("Road closed", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Main St is closed today.", ((TextView) page.findViewById(R.id.tv_msg)).getText().toString());
        // The push time is converted from seconds to milliseconds before formatting, so the
        // expected text uses the same pattern and conversion as the screen.
        assertEquals(TimeUtils.format(card.mPushTime * 1000, "MM月dd日 HH:mm"),
                ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aMessageSomeDaysOldIsTimedInDays() {
        // Two days and one extra minute before now places the time past the full two-day mark, not
        // exactly on it.
        long twoDaysAgo = TimeUtils.getNowMillis() - 2L * 24 * 60 * 60 * 1000 - 60_000;

        assertEquals("2天前", TimeUtils.formatTimeAgo(RuntimeEnvironment.getApplication(), twoDaysAgo));
    }
}
