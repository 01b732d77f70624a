/*
 * Defines the contract of a toggle service. Callers init it with a Context and a ToggleConfig,
 * call load to fetch toggles, and read each named toggle's enabled state and typed parameters.
 * Those parameters can be read through a Toggle, through a ToggleReader, or through the service's
 * shortcut getters, which take a toggle name, a key and a default. Listeners added with
 * addListener receive onToggleChanged with no arguments, so they must re-read the values they
 * need. ToggleConfigBase supplies defaults for every config item except the source and the group.
 */
package com.didi.sdk.foundation.core.toggle.api;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Set;

@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface ToggleService {

    /**
     * 默认超时时间。
     */
    long defaultTimeout = 600_000L;

    /**
     * 超时时间下限。
     */
    long requestTimeout = 10_000L;

    /**
     * 初始化。
     *
     * @param application Context
     * @param config      配置
     */
    void init(@NonNull Context application, @NonNull ToggleConfig config);

    /**
     * 拉取开关
     */
    void load();

    /**
     * 获取开关
     *
     * @param name 开关名称
     */
    @NonNull
    Toggle getToggle(@NonNull String name);

    /**
     * Performs the same lookup as the one-argument form, with an extra force flag that the
     * implementation handles.
     */
    @NonNull
    Toggle getToggle(@NonNull String name, boolean force);

    /**
     * The callback forms return a ToggleFallback and also pass one to ToggleLoadCallback.onLoaded;
     * both expose getFallback, which yields a second Toggle.
     */
    @NonNull
    ToggleFallback getToggle(@NonNull String name, @NonNull ToggleLoadCallback callback);

    @NonNull
    ToggleFallback getToggle(@NonNull String name, boolean force, @NonNull ToggleLoadCallback callback);

    void addListener(@Nullable ToggleListener listener);

    void removeListener(@Nullable ToggleListener listener);

    boolean hasToggle(@NonNull String name);

    /**
     * Unlike getToggle this result is Nullable, so callers must check for null before reading
     * parameters.
     */
    @Nullable
    ToggleReader getReader(@NonNull String name);

    int getInt(@NonNull String name, @NonNull String key, int defaultValue);

    double getDouble(@NonNull String name, @NonNull String key, double defaultValue);

    @Nullable
    String getString(@NonNull String name, @NonNull String key, @Nullable String defaultValue);

    @Nullable
    String[] getStringArray(@NonNull String name, @NonNull String key, @Nullable String[] defaultValue);

    @Nullable
    List<String> getStringList(@NonNull String name, @NonNull String key, @Nullable List<String> defaultValue);

    @Nullable
    Set<String> getStringSet(@NonNull String name, @NonNull String key, @Nullable Set<String> defaultValue);

    @Nullable
    Map<String, String> getStringMap(@NonNull String name, @NonNull String key, @Nullable Map<String, String> defaultValue);

    /**
     * 读取开关参数。
     */
    interface ToggleReader {
        <T> T getValue(@NonNull String key, T defaultValue);

        int getInt(@NonNull String key, int defaultValue);

        double getDouble(@NonNull String key, double defaultValue);

        @Nullable
        String getString(@NonNull String key, @NonNull String defaultValue);

        @Nullable
        String[] getStringArray(@NonNull String key, @Nullable String[] defaultValue);

        @Nullable
        List<String> getStringList(@NonNull String key, @Nullable List<String> defaultValue);

        @Nullable
        Set<String> getStringSet(@NonNull String key, @Nullable Set<String> defaultValue);

        @Nullable
        Map<String, String> getStringMap(@NonNull String key, @Nullable Map<String, String> defaultValue);
    }

    /**
     * A Toggle is itself a ToggleReader, and it also exposes its parameters as a separate
     * ToggleReader through getValues, alongside its name and its enabled flag.
     */
    interface Toggle extends ToggleReader {

        ToggleReader getValues();

        @NonNull
        String getName();

        boolean isEnabled();

    }

    interface ToggleFallback extends Toggle {
        @NonNull
        Toggle getFallback();
    }

    interface ToggleLoadCallback {
        void onLoaded(@NonNull ToggleFallback toggle);
    }

    interface ToggleListener extends ToggleServiceProvider.OnGlobalToggleChangedListener {
        /**
         * The callback carries no detail of what changed, so listeners re-query the service for
         * any value they depend on.
         */
        void onToggleChanged();
    }

    /**
     * A tracker is supplied optionally through ToggleConfig.getTracker; logEvent and trackEvent
     * both take an event name and a non-null map of values.
     */
    interface ToggleTracker {
        void logEvent(@NonNull String event, @NonNull Map<String, Object> values);

        void trackEvent(@NonNull String event, @NonNull Map<String, Object> values);

    }

    interface ToggleConfig {

        /**
         * 开关超时处理时间
         */
        @IntRange(from = requestTimeout)
        long getTimeout();

        /**
         * 打点 "可选" 实现类。
         */
        @Nullable
        ToggleTracker getTracker();

        @NonNull
        String getSource();

        /**
         * 开关的版本信息。
         */
        @Nullable
        ToggleInfo getInfo();

        boolean isForced();

        @Nullable
        Map<String, String> getExtras();

        /**
         * 开关小组名称
         */
        @NonNull
        String getGroup();
    }

    /**
     * 当前开关的版本信息。
     */
    interface ToggleInfo {

        @Nullable
        String getKey();

        @Nullable
        String getVersion();

        @Nullable
        String getPlatform();

        @Nullable
        String getBranch();

        @Nullable
        String getRegion();

        @Nullable
        String getSegment();

        @Nullable
        @Deprecated
        String getLabel();
    }

    /**
     * Supplies the default timeout, no tracker, no info, forced false and no extras. It leaves
     * getSource and getGroup abstract, so every concrete config must provide them.
     */
    abstract class ToggleConfigBase implements ToggleConfig {

        @Override
        public long getTimeout() {
            return defaultTimeout;
        }

        @Nullable
        @Override
        public ToggleTracker getTracker() {
            return null;
        }

        @Nullable
        @Override
        public ToggleInfo getInfo() {
            return null;
        }

        @Override
        public boolean isForced() {
            return false;
        }

        @Nullable
        @Override
        public Map<String, String> getExtras() {
            return null;
        }

    }

}
