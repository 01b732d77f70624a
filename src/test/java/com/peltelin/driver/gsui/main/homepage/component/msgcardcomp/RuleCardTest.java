/*
 * Checks that loading the message cards adds one location-rule card per signed-in driver, and that
 * the card does not come back once deleted. The card store is reached only through the app's
 * background executor, with a blocking wait for each result. The test runs in a fixed order. It
 * registers and loads the card manager, polls the store until the card shows up, checks its
 * subtype and lifetime, deletes it, loads again and expects no card.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.manager.MsgCardManager;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The location-rule card is inserted once per driver and expires a day after it was shown. */
@RunWith(RobolectricTestRunner.class)
public class RuleCardTest {

    /** Room refuses the main thread, so the card store is read and written on the app's background thread. */
    private static <T> T inBackground(Callable<T> job) throws Exception {
        // Wrapping the job in a FutureTask lets the caller block for its result or its exception.
        // An exception thrown inside the job comes back out of get as an ExecutionException.
        FutureTask<T> task = new FutureTask<>(job);
        BackgroundExecutor.getInstance().execute(task);
        // If the job takes longer than 10 seconds, this throws TimeoutException and the test fails
        // instead of hanging.
        return task.get(10, TimeUnit.SECONDS);
    }

    /**
     * Scans every stored card for one whose message id equals the given id. Returns null when none
     * matches, which the callers use as "not inserted yet" or "gone".
     */
    private static BroadcastCardEntity ruleCard(String id) throws Exception {
        for (BroadcastCardEntity e : inBackground(BroadcastCardManager::queryAllCards)) {
            if (id.equals(e.mMsgId)) return e;
        }
        return null;
    }

    @Test
    public void theLocationRuleCardIsShownOnceAndLastsADay() throws Exception {
        ImConfig.getInstance().setUid("5151");
        // The rule card's id is the uid followed by "_location_rule". With uid 5151 that is
        // "5151_location_rule".
        String id = ImConfig.getInstance().getUid() + "_location_rule";
        MsgCardManager.INSTANCE.register();
        MsgCardManager.INSTANCE.load();
        BroadcastCardEntity card = null;
        // Polls every 20 ms for up to 10 seconds of wall time. The loop stops at the first match,
        // or with card still null when time runs out.
        for (long end = System.currentTimeMillis() + 10_000; card == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            card = ruleCard(id);
        }
        if (card == null) fail("no location-rule card");
        assertEquals(202, card.mMsgSubType);
        // The disappear time must be exactly one day after the push time: 86400 seconds, so a push
        // time of 1000 gives 87400.
        assertEquals(card.mPushTime + 86400, card.mDisappearTime);

        // An effectively final copy is needed because card is reassigned in the loop and so cannot
        // be captured by the lambda.
        BroadcastCardEntity shown = card;
        inBackground(() -> {
            BroadcastCardManager.deleteCard(shown);
            return null;
        });
        MsgCardManager.INSTANCE.load();
        assertNull("shown a second time", ruleCard(id));
    }
}
