/*
 * Holds the server-delivered configuration and feature toggles in memory, seeds them from a
 * key-value store at construction, and replaces them whenever a config response with errno 0
 * arrives. A polling thread requests the config up to ten times. Each response goes through the
 * shared callback into applyResponse, which swaps the maps, persists each section and recomputes
 * the server-local clock offset. refresh() must cancel the running poll before posting the
 * restarter to the main-thread handler, because cancelPolling clears every pending handler
 * message. Typed getters read the config map with hardcoded fallbacks, and toggle getters read
 * nested switch and experiment objects.
 */
package com.peltelin.driver.config;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.TimeSyncHelper;
import com.peltelin.driver.sdk.util.TimeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private singleton; code outside the package reaches it through ConfigFacade.
 */
final class ServerConfig
{
    private static final ServerConfig instance = new ServerConfig();
    private static final int MS_PER_SECOND = 1000;
    private static final String configKey = "config";
    private static final String toggleKey = "toggle";
    private static final String utcKey = "utc";
    private static final String switchValueKey = "switch_value";
    private static final String experimentKey = "experiment";
    private static final int MILLIS_PER_SECOND = 1000;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int FIVE_MINUTES_SECONDS = 300;
    private static final String currentVersionKey = "current_version";
    private static final String dataKey = "data";
    /**
     * Server UTC seconds minus local seconds, taken from the config's utc field; it stays 0 until
     * a response carries that field and is never persisted.
     */
    private long timeDiff;
    /**
     * Flat config values keyed by name; each response's config section replaces the whole map, and
     * the section is persisted under the config key.
     */
    private final Map<String, Object> configMap;
    /**
     * Toggle entries keyed by name; each is expected to be a JSON object holding switch_value and
     * optionally experiment.
     */
    private final Map<String, Object> toggles;
    /**
     * Backing store named NewServerConfig; the constructor reads the config and toggle strings and
     * applyResponse writes them.
     */
    private final KvStorage.Store store;
    ConfigPollingThread pollingThread;
    
    public static ServerConfig getInstance() {
        return ServerConfig.instance;
    }
    
    /**
     * Runs once, from the static initializer, so the thread that first calls getInstance()
     * performs the store reads and the receiver registration.
     */
    private ServerConfig() {
        this.timeDiff = 0L;
        this.configMap = new ConcurrentHashMap<String, Object>();
        this.toggles = new ConcurrentHashMap<String, Object>();
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshRunnable = new PollingRestarter(this);
        this.configCallback = new ConfigRefreshTask(this);
        this.timeChangeReceiver = new TimeChangeReceiver(this);
        try {
            if (this.pollingThread != null) {
                this.pollingThread.interrupt();
            }
        }
        catch (Exception ex) {}
        this.pollingThread = new ConfigPollingThread();
        this.store = KvStorageProxy.getInstance().getStore("NewServerConfig");
        try {
            // restore the last persisted config and toggles
            final JSONObject configJson = new JSONObject(this.store.getString("config", "{}"));
            final Iterator<String> iterator = configJson.keys();
            while (iterator.hasNext()) {
                final String next = iterator.next();
                this.configMap.put(next, configJson.opt(next));
            }
            final JSONObject toggleJson = new JSONObject(this.store.getString("toggle", "{}"));
            final Iterator<String> iterator2 = toggleJson.keys();
            while (iterator2.hasNext()) {
                final String next = iterator2.next();
                this.toggles.put(next, toggleJson.opt(next));
            }
        }
        catch (JSONException e) {
            // One try covers both sections: a malformed config string leaves both maps empty,
            // while a malformed toggle string leaves only the toggles empty.
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
        }
        // Time and timezone change broadcasts reach the receiver for the life of the process;
        // nothing in this class unregisters it.
        final IntentFilter i = new IntentFilter("android.intent.action.TIME_SET");
        i.addAction("android.intent.action.TIMEZONE_CHANGED");
        DriverApplication.getContext().registerReceiver(this.timeChangeReceiver, i);
    }
    
    public void clearAll() {
        this.store.edit().clear().commit(null);
        this.configMap.clear();
        this.toggles.clear();
    }
    
    private String getString(final String name, final String defaultValue) {
        return this.getString(name, defaultValue, null);
    }
    
    /**
     * With no json given, the config map is wrapped in a JSONObject so optString coerces
     * non-string values, e.g. a stored number 5 yields "5"; the default is returned only when the
     * key is absent or null.
     */
    private String getString(final String name, final String defaultValue, final JSONObject json) {
        if (json == null) {
            return new JSONObject(this.configMap).optString(name, defaultValue);
        }
        return json.optString(name, defaultValue);
    }
    
    private int getInt(final String name, final int defaultValue) {
        return this.getInt(name, defaultValue, null);
    }
    
    /**
     * optInt coerces numeric strings, e.g. "3" gives 3, and falls back to defaultValue for missing
     * or unparsable values.
     */
    private int getInt(final String name, final int defaultValue, final JSONObject json) {
        if (json == null) {
            return new JSONObject(this.configMap).optInt(name, defaultValue);
        }
        return json.optInt(name, defaultValue);
    }
    
    private long getLong(final String name, final long defaultValue) {
        return new JSONObject(this.configMap).optLong(name, defaultValue);
    }
    
    public JSONObject getToggle(final String name) {
        return new JSONObject(this.toggles).optJSONObject(name);
    }
    
    /**
     * Converts the toggle through its JSON text into a fastjson map; returns null when the toggle
     * is absent or not an object.
     */
    public Map<String, Object> parseToggle(final String name) {
        final JSONObject toggle = this.getToggle(name);
        if (toggle != null) {
            return JSON.parseObject(toggle.toString());
        }
        return null;
    }
    
    public boolean isSwitchOn(final String name) {
        return this.getSwitchValue(name, false);
    }
    
    /**
     * optBoolean falls back to defaultValue when switch_value is missing or is neither a boolean
     * nor a "true"/"false" string.
     */
    public boolean getSwitchValue(final String name, final boolean defaultValue) {
        if (this.getToggle(name) != null) {
            return this.getToggle(name).optBoolean("switch_value", defaultValue);
        }
        return defaultValue;
    }
    
    public JSONObject getExperiment(final String name) {
        if (this.getToggle(name) != null) {
            return this.getToggle(name).optJSONObject("experiment");
        }
        return null;
    }
    
    /**
     * The default applies only when the experiment object itself is absent; a present experiment
     * without the key yields null, cast unchecked to T.
     */
    public <T> T getExperimentValue(final String name, final String key, @NonNull final T defaultValue) {
        if (this.getExperiment(name) != null) {
            return (T)this.getExperiment(name).opt(key);
        }
        return defaultValue;
    }
    
    /**
     * The config holds seconds and the result is milliseconds, e.g. the default 120 becomes
     * 120000.
     */
    public long getOrderStatusPollInterval() {
        return this.getLong("polling_check_order_status", 120L) * 1000L;
    }
    
    /**
     * The default of 1800 seconds is returned as 1800000 ms, which is 30 minutes.
     */
    public long getConfigPollInterval() {
        return this.getLong("polling_check_config", 1800L) * 1000L;
    }
    
    public String getCurrentVersion() {
        return this.getString("current_version", "0.1");
    }
    
    public String getPushIp() {
        final String ip = this.getString("push_ip", "push.service.example");
        // optString returns an explicitly empty push_ip as is, since it is not missing, so this
        // check maps it to the default host.
        if (TextUtils.isEmpty(ip)) {
            return "push.service.example";
        }
        return ip;
    }
    
    public int getPushPort() {
        final int p = this.getInt("push_port", 25443);
        // Zero or negative ports also fall back to 25443.
        if (p <= 0) {
            return 25443;
        }
        return p;
    }
    
    public int getDispatchDelay(final int orderType) {
        String key;
        int def;
        // Order type 1 reads assign_delay with default 0; every other type reads grab_delay with
        // default 3.
        if (orderType != 1) {
            key = "grab_delay";
            def = 3;
        }
        else {
            key = "assign_delay";
            def = 0;
        }
        return this.getInt(key, def);
    }
    
    public String getDriverStatusItem(final int statusCode) {
        // Builds a per-status key, e.g. status 2 reads check_driver_status_item_2; the result is
        // null when the key is absent.
        final String key = "check_driver_status_item_" + statusCode;
        return this.getString(key, null);
    }
    
    public String getDriverStatusBottom() {
        final String key = "check_driver_status_bottom";
        return this.getString(key, null);
    }
    
    public long getTimeDiff() {
        return this.timeDiff;
    }
    
    // true when the server clock differs from the local one by five minutes or more
    public boolean isTimeSkewed() {
        // Integer division truncates before the comparison: a difference of 300 or -300 seconds
        // gives 5 and counts, while 299 gives 4 and does not.
        return Math.abs(getInstance().getTimeDiff() / 60L) >= 5L;
    }
    
    public String getPersonMsgUrl() {
        return this.getString("person_msg_url", null);
    }
    
    public String getConfigString(final String key) {
        // Unlike the private getString, a missing key yields the empty string here.
        return new JSONObject(this.configMap).optString(key);
    }
    
    /**
     * Each section that is present replaces its map wholesale and is persisted; a missing section
     * leaves the old values both in memory and in the store. Synchronized so that concurrent
     * responses cannot interleave their update steps.
     */
    private synchronized void applyResponse(final JSONObject json) {
        if (json == null) {
            return;
        }
        final JSONObject dataJson = json.optJSONObject("data");
        if (dataJson == null) {
            return;
        }
        final JSONObject configJson = dataJson.optJSONObject("config");
        if (configJson != null) {
            final Map<String, Object> fresh = new HashMap<String, Object>();
            final Iterator<String> iterator = configJson.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                fresh.put(key, configJson.opt(key));
            }
            this.configMap.putAll(fresh);
            this.configMap.keySet().retainAll(fresh.keySet());
            this.store.edit().putString("config", configJson.toString()).commit(null);
            if (configJson.has("utc")) {
                Log.d("devlog", "utc = " + configJson.optLong("utc"));
                // Offset in seconds, e.g. utc 1000 against a local 700 gives 300, which
                // isTimeSkewed treats as skewed, triggering a time resync.
                this.timeDiff = configJson.optLong("utc") - TimeUtils.getNowSeconds();
                Log.d("devlog", "timeDiff = " + this.timeDiff);
                if (this.isTimeSkewed()) {
                    TimeSyncHelper.sync(DriverApplication.getContext());
                }
            }
        }
        final JSONObject toggleJson = dataJson.optJSONObject("toggle");
        if (toggleJson != null) {
            final Map<String, Object> freshToggles = new HashMap<String, Object>();
            final Iterator<String> iterator2 = toggleJson.keys();
            while (iterator2.hasNext()) {
                final String key = iterator2.next();
                freshToggles.put(key, toggleJson.opt(key));
            }
            this.toggles.putAll(freshToggles);
            this.toggles.keySet().retainAll(freshToggles.keySet());
            this.store.edit().putString("toggle", toggleJson.toString()).commit(null);
        }
    }
    
    public void refresh() {
        // Order matters: cancelPolling drops every handler message, so a post made before it would
        // be discarded.
        this.cancelPolling();
        this.handler.post(this.refreshRunnable);
    }
    
    public void cancelPolling() {
        if (this.pollingThread != null && this.pollingThread.isAlive()) {
            try {
                // cancel() stops the loop after its current wait; interrupt() ends that wait early
                // so the thread exits promptly.
                this.pollingThread.cancel();
                this.pollingThread.interrupt();
            }
            catch (Exception ex) {}
        }
        // Also removes a refresh that was posted but has not yet run.
        this.handler.removeCallbacksAndMessages(null);
    }
    
    public String getServiceNumber() {
        return this.getString("service_number", null);
    }
    
    public String getDriverChangePhoneUrl() {
        return this.getString("driver_change_phone_url", null);
    }
    
    public String getDriverLogOffUrl() {
        return this.getString("driver_log_off_url", null);
    }
    
    /**
     * Main-looper handler, so the posted restarter always runs on the main thread.
     */
    Handler handler;
    final Runnable refreshRunnable;
    /**
     * Shared by every fetch the polling thread makes.
     */
    final NetRequestCallback<String> configCallback;
    private final BroadcastReceiver timeChangeReceiver;
    
    /**
     * Parses the response text as JSON and applies it only when errno is 0; a missing errno also
     * reads as 0. Any parse or apply exception is logged and swallowed.
     */
    abstract class ConfigCallback<T> implements NetRequestCallback<T>
    {
        @Override
        public void onReceiveResponse(final String url, final T response) {
            try {
                final String configJson = String.valueOf(response);
                final JSONObject root = new JSONObject(configJson);
                final int errno = root.optInt("errno");
                if (errno == 0) {
                    ServerConfig.this.applyResponse(root);
                    this.afterUpdate();
                }
            }
            catch (Exception e) {
                LoggerFacade.getInstance().info(Log.getStackTraceString(e));
            }
        }
        
        /**
         * Failures are ignored; the polling thread simply makes its next attempt after the wait.
         */
        @Override
        public void onReceiveError(@Nullable final String url, @Nullable final BaseNetResponse netResponse, @Nullable final Throwable th) {
        }
        
        /**
         * Hook for subclasses, called only after a successful apply.
         */
        protected void afterUpdate() {
        }
    }
    
    // fetches the config up to ten times, waiting 20 seconds between requests
    final class ConfigPollingThread extends Thread
    {
        /**
         * Monitor used only for the timed wait; nothing shown notifies it, so each wait ends by
         * timeout or by interrupt.
         */
        private final Object lock;
        private static final int TIMEOUT_MS = 20000;
        /**
         * Volatile so that a cancel() from another thread is seen by the loop.
         */
        private volatile boolean cancelled;
        
        ConfigPollingThread() {
            this.lock = new Object();
            this.cancelled = false;
        }
        
        public void cancel() {
            this.cancelled = true;
        }
        
        @Override
        public void run() {
            // The flag is reset at start, so a cancel() issued before start() has no effect.
            this.cancelled = false;
            int i = 0;
            while (i < 10 && !this.cancelled) {
                new ConfigFetcher().fetch(ServerConfig.this.configCallback);
                synchronized (this.lock) {
                    try {
                        this.lock.wait(20000L);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // An attempt counts even when its wait was interrupted; the loop then checks
                    // cancelled and exits if cancelPolling set it.
                    ++i;
                }
            }
        }
    }
}
