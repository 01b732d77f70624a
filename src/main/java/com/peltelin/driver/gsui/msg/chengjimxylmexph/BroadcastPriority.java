/*
 * Maps a broadcast card, or a TTS Priority tag, to an integer rank. Both lookups return 1 for null
 * or unlisted input.
 */
package com.peltelin.driver.gsui.msg.chengjimxylmexph;

import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.didi.sdk.foundation.core.tts.queue.Priority;

public final class BroadcastPriority {
    private BroadcastPriority() {
    }

    public static int getCardPriority(BroadcastCardEntity card) {
        if (card == null) {
            return 1;
        }
        // Message type 1 always ranks 4 and type 2 ranks 3. Type 0 ranks 4 only when mUrgent is 1,
        // so a type 0 card with mUrgent 0 gets 1.
        switch (card.mMsgType) {
            case 0:
                if (card.mUrgent == 1) {
                    return 4;
                }
                return 1;
            case 1:
                return 4;
            case 2:
                return 3;
            default:
                return 1;
        }
    }

    public static int getPriorityIndex(Priority tag) {
        if (tag == null) {
            return 1;
        }
        // MANUAL gives the lowest index, 0, and PUSH_MSG_HP the highest, 4; any other tag falls to
        // 1.
        switch (tag) {
            case MANUAL:
                return 0;
            case PUSH_MSG_HP:
                return 4;
            case ORDER:
                return 3;
            case NAVI:
                return 2;
            default:
                return 1;
        }
    }
}
