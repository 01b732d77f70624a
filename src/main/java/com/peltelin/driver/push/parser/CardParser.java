/*
 * Turns card push payloads into card entities and hands each one that parses to
 * BroadcastCardManager.handleReceivedMsg before returning it. The three entry points differ only
 * in entity type: plain broadcast, paid and register cards. Each turns the JSONObject back into a
 * string because the entity parsers take text. A null message or a null parse result skips the
 * manager and returns null.
 */
package com.peltelin.driver.push.parser;

import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.BroadcastCardManager;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.PaidBroadcastCardEntity;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.RegisterBroadcastCardEntity;

import org.json.JSONObject;

/**
 * DESC：卡片推送数据转换
 * <p>
 */
public class CardParser {
    public static BroadcastCardEntity parseBroadcastCard(JSONObject msg) {
        if (msg == null) return null;
        BroadcastCardEntity broadcastCardEntity = BroadcastCardEntity.parse(msg.toString());
        if (broadcastCardEntity != null) {
            BroadcastCardManager.handleReceivedMsg(broadcastCardEntity);
        }
        return broadcastCardEntity;
    }

    public static PaidBroadcastCardEntity parsePaidBroadcastCard(JSONObject msg) {
        if (msg == null) return null;
        // Paid cards use parsePaid rather than parseFromJson, but they reach the same manager
        // callback as the other card kinds.
        PaidBroadcastCardEntity card = PaidBroadcastCardEntity.parsePaid(msg.toString());
        if (card != null) {
            BroadcastCardManager.handleReceivedMsg(card);
        }
        return card;
    }

    public static RegisterBroadcastCardEntity parseRegisterBroadcastCard(JSONObject msg) {
        if (msg == null) return null;
        RegisterBroadcastCardEntity broadcastCardEntity = RegisterBroadcastCardEntity.parseFromJson(msg.toString());
        if (broadcastCardEntity != null) {
            BroadcastCardManager.handleReceivedMsg(broadcastCardEntity);
        }
        return broadcastCardEntity;
    }
}
