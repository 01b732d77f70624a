/*
 * Stand-in for DidiNetLog of the maker's network engine (didinet), which is not in the repo: the
 * engine's log level.
 */
package didinet;

public final class DidiNetLog {
    private static int level;

    private DidiNetLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }
}
