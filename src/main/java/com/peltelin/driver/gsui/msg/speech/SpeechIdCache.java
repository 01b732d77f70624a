/*
 * Holds two maps from string keys to TTS play ids, shared between SpeechPlayer and TtsListener as
 * a lazily created singleton: keySlots is indexed by speech key and idSlots by id plus key.
 * Several entries can point at the same play id, so the removals by id scan a whole map. The two
 * stale lists are scratch buffers reused by those scans and cleared at the start of each one.
 */
package com.peltelin.driver.gsui.msg.speech;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SpeechIdCache {
    private static SpeechIdCache instance;
    private HashMap<String, Integer> idSlots = new HashMap<>();
    private ArrayList<String> staleIds = new ArrayList<>();
    private HashMap<String, Integer> keySlots = new HashMap<>();
    private ArrayList<String> staleKeys = new ArrayList<>();

    private SpeechIdCache() {
    }

    /**
     * Built on first call; clear empties its maps but keeps the same instance.
     */
    public static SpeechIdCache getInstance() {
        if (instance == null) {
            instance = new SpeechIdCache();
        }
        return instance;
    }

    public void clear() {
        idSlots.clear();
        keySlots.clear();
        staleKeys.clear();
        staleIds.clear();
    }

    // Cancels and drops every id slot whose play id is no longer held by any key.
    public void purgeUnused() {
        Iterator<Map.Entry<String, Integer>> it = idSlots.entrySet().iterator();
        staleIds.clear();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            int sid = entry.getValue();
            // For example, if idSlots holds ak->7 and bk->9 while keySlots holds only k->7, play 9
            // is cancelled and bk dropped.
            if (!keySlots.containsValue(sid)) {
                SpeechPlayer.cancelSlot(sid);
                staleIds.add(entry.getKey());
            }
        }
        // Keys are removed only after iteration, because removing through the map while its entry
        // iterator is live would throw ConcurrentModificationException.
        for (String key : staleIds) {
            idSlots.remove(key);
        }
    }

    public void removeSlot(String key) {
        idSlots.remove(key);
    }

    public void removeSlotsById(int sid) {
        Iterator<Map.Entry<String, Integer>> it = idSlots.entrySet().iterator();
        staleIds.clear();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            // The entry value is unboxed before comparing, so ids match by numeric value.
            if (entry.getValue() == sid) {
                staleIds.add(entry.getKey());
            }
        }
        for (String key : staleIds) {
            idSlots.remove(key);
        }
    }

    public int getSlot(String key) {
        // Unboxes the stored value, so callers check hasSlot first; a missing key throws
        // NullPointerException.
        return idSlots.get(key);
    }

    public boolean hasSlot(String key) {
        return idSlots.get(key) != null;
    }

    public void putSlot(String key, int sid) {
        idSlots.put(key, sid);
    }

    public String composeKey(String id, String key) {
        // Plain concatenation: id "12" with key "x" gives "12x".
        return id + key;
    }

    public void removeKey(String key) {
        keySlots.remove(key);
    }

    public void removeKeysBySlot(int sid) {
        Iterator<Map.Entry<String, Integer>> it = keySlots.entrySet().iterator();
        staleKeys.clear();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            if (entry.getValue() == sid) {
                staleKeys.add(entry.getKey());
            }
        }
        for (String key : staleKeys) {
            keySlots.remove(key);
        }
    }

    public int getKeySlot(String key) {
        // Same unboxing rule as getSlot: call hasKey first.
        return keySlots.get(key);
    }

    public boolean hasKey(String key) {
        return keySlots.get(key) != null;
    }

    public void putKey(String key, int sid) {
        keySlots.put(key, sid);
    }

    public String toKey(String raw) {
        // Returns its argument unchanged, so key entries are indexed by the raw speech key.
        return raw;
    }
}
