/*
 * Feeds cards through the stub server's push routes and reads them back from the app's card store.
 * Setup starts the shared server, sets the IM uid and registers the push listeners. Store reads go
 * through inBackground on the app's background executor. listed finds a card by message id, and
 * awaitListed polls for it. The tests cover a stored card becoming read after a tap through a real
 * CardAdapter, the adapter's insert notifications, an expired card being left out, and an empty
 * unified push not blocking the next one.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.homepage.adapter.CardAdapter;

import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel;
import com.peltelin.driver.push.dmc.PushListenerRegistry;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.peltelin.stubserver.CardRoutes;
import com.peltelin.stubserver.DriverServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A card the server pushes is stored for the driver; opening it keeps it, read; an expired one is not listed. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastCardPushTest {

    @Before
    public void setUp() throws Exception {
        DriverServer.shared();
        ImConfig.getInstance().setUid("4242");
        PushListenerRegistry.getInstance().register();
    }

    private static String card(String id, long disappear) {
        // Builds push JSON whose msg_id, title and text carry the id and whose push_time is the
        // current server time in seconds; for example, card("c1", now + 3600) gives a card that
        // disappears an hour after it is pushed.
        long now = TimeUtils.getServerTimeSeconds();
        return "{\"msg_id\":\"" + id + "\",\"msg_type\":0,\"title\":\"T " + id + "\",\"text\":\"Body " + id
                + "\",\"push_time\":" + now + ",\"disappear_time\":" + disappear + "}";
    }

    /** Room refuses the main thread, so the card store is read and written on the app's background thread. */
    private static <T> T inBackground(Callable<T> job) throws Exception {
        // The FutureTask is both the job handed to the executor and the handle waited on. get
        // rethrows a job failure wrapped in ExecutionException and throws TimeoutException after
        // 10 s.
        FutureTask<T> task = new FutureTask<>(job);
        BackgroundExecutor.getInstance().execute(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    private static BroadcastCardEntity listed(String id) throws Exception {
        // Loads every card through the manager and returns the entity whose message id matches, or
        // null.
        for (HomePageCardModel m : inBackground(BroadcastCardManager::loadAllCards)) {
            if (id.equals(m.msgCard.mMsgId)) return m.msgCard;
        }
        return null;
    }

    private static BroadcastCardEntity awaitListed(String id) throws Exception {
        // Polls about every 20 ms, idling the main looper, for up to 10 s. fail throws, so the
        // return after it is never reached but is required by Java.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            BroadcastCardEntity e = listed(id);
            if (e != null) return e;
            Thread.sleep(20);
        }
        fail("card " + id + " not listed");
        return null;
    }

    @Test
    public void aPushedCardIsListedAndMarkingItReadKeepsIt() throws Exception {
        CardRoutes.pushCard(card("c1", TimeUtils.getServerTimeSeconds() + 3600));
        BroadcastCardEntity stored = awaitListed("c1");
        assertEquals("T c1", stored.mTitle);

        // The driver taps the card in the app's card list.
        HomePageCardModel model = null;
        for (HomePageCardModel m : inBackground(BroadcastCardManager::loadAllCards)) {
            if ("c1".equals(m.msgCard.mMsgId)) model = m;
        }
        // A standalone adapter with one card, bound to a holder created under a plain
        // FragmentActivity, reproduces the tap without the home screen.
        CardAdapter adapter = new CardAdapter();
        adapter.setCards(Collections.singletonList(model));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // The tap goes to the card's common frame; the loop then polls the store until the
        // entity's read flag is set or 10 s pass.
        holder.itemView.findViewById(R.id.fl_card_common).performClick();
        for (long end = System.currentTimeMillis() + 10_000; !listed("c1").mHasRead && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        BroadcastCardEntity after = listed("c1");
        // The card must still be in the store, not deleted, and be flagged read.
        assertNotNull("marking read deleted the card", after);
        assertTrue(after.mHasRead);
    }

    @Test
    public void cardsAddedToAShownListAreAnnouncedAsInserted() {
        CardAdapter adapter = new CardAdapter();
        adapter.setCards(Collections.singletonList(new HomePageCardModel()));
        // Holds positionStart and itemCount of the latest insert notification; -1 means none was
        // seen.
        int[] inserted = {-1, -1};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });

        // With one card shown, appending one must be announced at position 1.
        adapter.addCard(new HomePageCardModel());
        assertEquals(1, inserted[0]);

        // Inserting two cards at position 1 must leave the latest notification at start 1, count
        // 2.
        adapter.addCards(1, Arrays.asList(new HomePageCardModel(), new HomePageCardModel()));
        assertArrayEquals(new int[]{1, 2}, inserted);
    }

    @Test
    public void anExpiredCardIsNotListed() throws Exception {
        // "old" disappeared 60 s before now, while "live" lasts another hour.
        CardRoutes.pushCard(card("old", TimeUtils.getServerTimeSeconds() - 60));
        CardRoutes.pushCard(card("live", TimeUtils.getServerTimeSeconds() + 3600));
        awaitListed("live");  // one background thread: "old" was stored before "live"
        // The expired card must be absent from the listed results.
        assertFalse(listed("old") != null);
    }

    @Test
    public void aUnifiedPushWithAnEmptyBodyIsSkippedAndTheNextCardIsListed() throws Exception {
        // The empty unified push goes first, and the card pushed after it must still be stored.
        CardRoutes.pushUnifyCard("");
        CardRoutes.pushUnifyCard(card("u1", TimeUtils.getServerTimeSeconds() + 3600));
        assertEquals("T u1", awaitListed("u1").mTitle);
    }
}
