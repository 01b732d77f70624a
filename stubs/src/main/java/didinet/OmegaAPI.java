/*
 * Stand-in for OmegaAPI of the maker's network engine (didinet), which is not in the repo: how the
 * engine reports events to the app's tracker.
 */
package didinet;

import java.util.Map;

public interface OmegaAPI {
    void trackEvent(String eventId);

    void trackEvent(String eventId, String label);

    void trackEvent(String eventId, String label, Map<Object, Object> attrs);
}
