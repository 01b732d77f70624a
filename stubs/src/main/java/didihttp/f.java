/*
 * Stand-in for the statistics callback of the maker's HTTP client (didihttp; the interface is named
 * f there): receives the statistics of a finished request.
 */
package didihttp;

public interface f {
    void onStatisticalDataCallback(StatisticalContext context);
}
