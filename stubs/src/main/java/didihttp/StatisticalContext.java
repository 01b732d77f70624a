/*
 * Stand-in for StatisticalContext of the maker's HTTP client (didihttp), which is not in the repo:
 * a finished request's statistics. Its members keep the names the app calls them by:
 * chengjimqhggn() is the request and chengjimxylmexph(Map) adds the app's attributes.
 */
package didihttp;

import java.util.HashMap;
import java.util.Map;

public class StatisticalContext {

    private final Request request;
    private final Map<String, String> attrs = new HashMap<>();

    public StatisticalContext(Request request) {
        this.request = request;
    }

    public Request chengjimqhggn() {
        return request;
    }

    public void chengjimxylmexph(Map<String, String> extra) {
        attrs.putAll(extra);
    }
}
