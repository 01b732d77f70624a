/*
 * The toggle service as its implementation and the app's config see it: the ToggleService calls
 * (the form ToggleManager forwards) answered from the get/IfAllow calls the implementation
 * provides, plus the config the service is started with. One API: a ToggleServiceProvider is a
 * ToggleService, its Toggle is a ToggleService.Toggle and its ToggleParams a ToggleReader.
 */
package com.didi.sdk.foundation.core.toggle.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.toggle.CommonRequestHandler;
import com.didi.sdk.foundation.core.toggle.EventTrackerGetter;
import com.didi.sdk.foundation.core.toggle.EventTrackerImpl;
import com.didi.sdk.foundation.core.toggle.ToggleConfigExtrasGetter;
import com.didi.sdk.foundation.core.toggle.UserInfoProviderGetter;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.net.RequestHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The methods above the divider are what an implementation writes; every ToggleService method
 * below is a default that forwards to one of them, so both call forms reach the same code.
 */
public interface ToggleServiceProvider extends ToggleService {

    /**
     * The only init an implementation receives; the ToggleService init reaches it after wrapping
     * its config in a ToggleServiceInitConfig.
     */
    void init(@NonNull Context context, @NonNull ToggleServiceInitConfig config);

    /**
     * load forwards here with no other work.
     */
    void refresh();

    @NonNull
    Toggle get(@NonNull String feature);

    /**
     * getToggle(name, force) passes its force flag through as allowDefault.
     */
    @NonNull
    Toggle get(@NonNull String feature, boolean allowDefault);

    /**
     * The listener given here is what the ToggleService getToggle forms build from a
     * ToggleLoadCallback.
     */
    @NonNull
    SmartToggle get(@NonNull String feature, @NonNull OnToggleChangedListener listener);

    @NonNull
    SmartToggle get(@NonNull String feature, boolean allowDefault, @NonNull OnToggleChangedListener listener);

    /**
     * Listeners are nullable here and in remove; addListener and removeListener pass theirs
     * through unchanged.
     */
    void addOnToggleChangedListener(@Nullable OnGlobalToggleChangedListener listener);

    void removeOnToggleChangedListener(@Nullable OnGlobalToggleChangedListener listener);

    boolean isAllow(@NonNull String feature);

    @Nullable
    ToggleParams getParamsIfAllow(@NonNull String feature);

    int getParamAsIntIfAllow(@NonNull String feature, @NonNull String key, int defaultValue);

    double getParamAsDoubleIfAllow(@NonNull String feature, @NonNull String key, double defaultValue);

    @Nullable
    String getParamAsStringIfAllow(@NonNull String feature, @NonNull String key, @Nullable String defaultValue);

    @Nullable
    List<String> getParamAsStringListIfAllow(@NonNull String feature, @NonNull String key, @Nullable List<String> defaultValue);

    @Nullable
    Set<String> getParamAsStringSetIfAllow(@NonNull String feature, @NonNull String key, @Nullable Set<String> defaultValue);

    @Nullable
    Map<String, String> getParamAsStringMapIfAllow(@NonNull String feature, @NonNull String key, @Nullable Map<String, String> defaultValue);

    @Nullable
    String[] getParamAsStringArrayIfAllow(@NonNull String feature, @NonNull String key, @Nullable String[] defaultValue);

    // ---- the ToggleService form, as ToggleManager calls it ----

    /** The config is the app's ToggleServiceProvider.ToggleConfig. */
    @Override
    default void init(@NonNull Context application, @NonNull ToggleService.ToggleConfig config) {
        // The cast throws ClassCastException when config is a ToggleService.ToggleConfig that is
        // not also a ToggleServiceProvider.ToggleConfig; the wrapper's request handler, tracker
        // and user-info getter are all built at this point.
        init(application, new ToggleServiceInitConfig((ToggleConfig) config));
    }

    @Override
    default void load() {
        refresh();
    }

    @NonNull
    @Override
    default Toggle getToggle(@NonNull String name) {
        // Toggle here is this interface's own nested type, which extends ToggleService.Toggle, so
        // the narrower return type still overrides.
        return get(name);
    }

    @NonNull
    @Override
    default Toggle getToggle(@NonNull String name, boolean force) {
        return get(name, force);
    }

    @NonNull
    @Override
    default SmartToggle getToggle(@NonNull String name, @NonNull ToggleLoadCallback callback) {
        // The method reference wraps the callback in a new OnToggleChangedListener on each call,
        // and onLoaded receives the SmartToggle that onToggleChanged is given.
        return get(name, callback::onLoaded);
    }

    @NonNull
    @Override
    default SmartToggle getToggle(@NonNull String name, boolean force, @NonNull ToggleLoadCallback callback) {
        return get(name, force, callback::onLoaded);
    }

    @Override
    default void addListener(@Nullable ToggleListener listener) {
        // This compiles only because ToggleListener is assignable to
        // OnGlobalToggleChangedListener.
        addOnToggleChangedListener(listener);
    }

    @Override
    default void removeListener(@Nullable ToggleListener listener) {
        removeOnToggleChangedListener(listener);
    }

    @Override
    default boolean hasToggle(@NonNull String name) {
        // hasToggle answers with isAllow, so its result is whether the feature is allowed.
        return isAllow(name);
    }

    @Nullable
    @Override
    default ToggleParams getReader(@NonNull String name) {
        // The returned ToggleParams is a ToggleReader, which lets it satisfy the getReader return
        // type.
        return getParamsIfAllow(name);
    }

    @Override
    default int getInt(@NonNull String name, @NonNull String key, int defaultValue) {
        // This and the typed getters below keep the argument order (name, key, defaultValue) and
        // change nothing on the way through.
        return getParamAsIntIfAllow(name, key, defaultValue);
    }

    @Override
    default double getDouble(@NonNull String name, @NonNull String key, double defaultValue) {
        return getParamAsDoubleIfAllow(name, key, defaultValue);
    }

    @Nullable
    @Override
    default String getString(@NonNull String name, @NonNull String key, @Nullable String defaultValue) {
        return getParamAsStringIfAllow(name, key, defaultValue);
    }

    @Nullable
    @Override
    default String[] getStringArray(@NonNull String name, @NonNull String key, @Nullable String[] defaultValue) {
        return getParamAsStringArrayIfAllow(name, key, defaultValue);
    }

    @Nullable
    @Override
    default List<String> getStringList(@NonNull String name, @NonNull String key, @Nullable List<String> defaultValue) {
        return getParamAsStringListIfAllow(name, key, defaultValue);
    }

    @Nullable
    @Override
    default Set<String> getStringSet(@NonNull String name, @NonNull String key, @Nullable Set<String> defaultValue) {
        return getParamAsStringSetIfAllow(name, key, defaultValue);
    }

    @Nullable
    @Override
    default Map<String, String> getStringMap(@NonNull String name, @NonNull String key, @Nullable Map<String, String> defaultValue) {
        return getParamAsStringMapIfAllow(name, key, defaultValue);
    }

    /**
     * Typed parameters of a toggle; the ToggleReader form reads through them.
     */
    interface ToggleParams extends ToggleReader {

        <T> T getParam(@NonNull String key, T defaultValue);

        int getParamAsInt(@NonNull String key, int defaultValue);

        double getParamAsDouble(@NonNull String key, double defaultValue);

        /**
         * The default must be non-null, yet the result is declared nullable.
         */
        @Nullable
        String getParamAsString(@NonNull String key, @NonNull String defaultValue);

        @Nullable
        List<String> getParamAsStringList(@NonNull String key, @Nullable List<String> defaultValue);

        @Nullable
        String[] getParamAsStringArray(@NonNull String key, @Nullable String[] defaultValue);

        @Nullable
        Set<String> getParamAsStringSet(@NonNull String key, @Nullable Set<String> defaultValue);

        @Nullable
        Map<String, String> getParamAsStringMap(@NonNull String key, @Nullable Map<String, String> defaultValue);

        /**
         * The ToggleReader methods here forward to the getParam family, so an implementation
         * writes only the abstract methods above.
         */
        @Override
        default <T> T getValue(@NonNull String key, T defaultValue) {
            return getParam(key, defaultValue);
        }

        @Override
        default int getInt(@NonNull String key, int defaultValue) {
            return getParamAsInt(key, defaultValue);
        }

        @Override
        default double getDouble(@NonNull String key, double defaultValue) {
            return getParamAsDouble(key, defaultValue);
        }

        @Nullable
        @Override
        default String getString(@NonNull String key, @NonNull String defaultValue) {
            return getParamAsString(key, defaultValue);
        }

        @Nullable
        @Override
        default String[] getStringArray(@NonNull String key, @Nullable String[] defaultValue) {
            return getParamAsStringArray(key, defaultValue);
        }

        @Nullable
        @Override
        default List<String> getStringList(@NonNull String key, @Nullable List<String> defaultValue) {
            return getParamAsStringList(key, defaultValue);
        }

        @Nullable
        @Override
        default Set<String> getStringSet(@NonNull String key, @Nullable Set<String> defaultValue) {
            return getParamAsStringSet(key, defaultValue);
        }

        @Nullable
        @Override
        default Map<String, String> getStringMap(@NonNull String key, @Nullable Map<String, String> defaultValue) {
            return getParamAsStringMap(key, defaultValue);
        }
    }

    /**
     * Because Toggle also extends ToggleParams, a caller can read parameters on the toggle itself
     * or through getParams.
     */
    interface Toggle extends ToggleParams, ToggleService.Toggle {

        @NonNull
        String name();

        boolean allow();

        @NonNull
        ToggleParams getParams();

        @NonNull
        @Override
        default String getName() {
            return name();
        }

        @Override
        default boolean isEnabled() {
            // isEnabled reports allow(), the same answer isAllow gives for the feature.
            return allow();
        }

        @Override
        default ToggleParams getValues() {
            return getParams();
        }
    }

    /**
     * A toggle that reloads itself when toggles change and then tells its listener.
     */
    interface SmartToggle extends Toggle, ToggleFallback {

        /** Stops reloading and telling the listener. */
        @NonNull
        Toggle clearSelfListener();

        @NonNull
        @Override
        default Toggle getFallback() {
            // A SmartToggle serves as its own fallback, so getFallback returns the same object
            // rather than a copy.
            return this;
        }
    }

    /**
     * Having one abstract method is what lets a method reference such as callback::onLoaded stand
     * in for this listener.
     */
    interface OnToggleChangedListener {
        void onToggleChanged(@NonNull SmartToggle toggle);
    }

    interface OnGlobalToggleChangedListener {
        /**
         * Takes no arguments, so a global listener learns only that something changed, not which
         * toggle.
         */
        void onToggleChanged();
    }

    interface ToggleServiceEventTracker {
        void trackError(@NonNull String eventId, @NonNull Map<String, Object> params);

        void trackEvent(@NonNull String eventId, @NonNull Map<String, Object> params);
    }

    interface ToggleServiceUserInfoProvider {
        @Nullable
        String getUserId();

        @Nullable
        String getUserPhone();

        @Nullable
        String getUserToken();

        String getLocLat();

        String getLocLng();

        @Nullable
        String getLocCityId();

        @Nullable
        String getLang();
    }

    /**
     * What the app gives the service: the ToggleService config plus the app key, the event
     * tracker, the common request parameters and the user info.
     */
    interface ToggleConfig extends ToggleService.ToggleConfig {

        @NonNull
        String getAppKey();

        @Nullable
        ToggleServiceEventTracker getEventTracker();

        @Nullable
        Map<String, String> getReqCommonParams();

        @Nullable
        ToggleServiceUserInfoProvider getUserInfoProvider();
    }

    /**
     * The settings the implementation hands the remote-config SDK, read from a ToggleConfig: its
     * request handler adds the common parameters, its tracker forwards the SDK logs to the event
     * tracker, and provideInfo gives the user info.
     */
    final class ToggleServiceInitConfig {

        /**
         * The config is kept so the plain getters below read it again on each call.
         */
        private final ToggleConfig config;
        private final RequestHandler handleRequest;
        private final ILogDelegate track;
        private final UserInfoProviderGetter info;

        public ToggleServiceInitConfig(@NonNull ToggleConfig config) {
            this.config = config;
            // The ToggleConfigExtrasGetter is created once here and bound into the method
            // reference that CommonRequestHandler receives.
            this.handleRequest = new CommonRequestHandler(new ToggleConfigExtrasGetter(config)::invoke);
            // The tracker is built once, when the config is constructed, and getTrack returns that
            // same object every time.
            this.track = new EventTrackerImpl(new EventTrackerGetter(config));
            // The getter, not a user-info provider, is stored; getInfo and provideInfo call invoke
            // on every call.
            this.info = new UserInfoProviderGetter(config);
        }

        public String getAppKey() {
            // This and the next three getters read straight through the app's config with no
            // caching.
            return config.getAppKey();
        }

        public String getSource() {
            return config.getSource();
        }

        public String getGroup() {
            return config.getGroup();
        }

        public long getTimeout() {
            return config.getTimeout();
        }

        public RequestHandler getHandleRequest() {
            return handleRequest;
        }

        public ILogDelegate getTrack() {
            return track;
        }

        @Nullable
        public ToggleServiceUserInfoProvider getInfo() {
            // Returns null when the getter yields no provider.
            return info.invoke();
        }

        /**
         * Builds a new map on each call. If invoke returns null, the map is empty. Otherwise all
         * seven keys are present, and any of them may map to null because HashMap allows null
         * values; for example, a provider with user id "u1" and no phone gives uid "u1" and phone
         * null.
         */
        public Map<String, String> provideInfo() {
            ToggleServiceUserInfoProvider user = info.invoke();
            Map<String, String> map = new HashMap<>();
            if (user != null) {
                map.put("uid", user.getUserId());
                map.put("phone", user.getUserPhone());
                map.put("token", user.getUserToken());
                map.put("lat", user.getLocLat());
                map.put("lng", user.getLocLng());
                map.put("city_id", user.getLocCityId());
                map.put("lang", user.getLang());
            }
            return map;
        }
    }
}
