/*
 * Stand-in for ApolloAPI of the maker's network engine (didinet), which is not in the repo: how the
 * engine asks the app for experiment toggles.
 */
package didinet;

public interface ApolloAPI {

    Toggle getToggle(String name, boolean defaultAllow);

    default Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    interface Toggle {
        Toggle NONE = new Toggle() {
            @Override
            public String getName() {
                return "";
            }

            @Override
            public boolean allow() {
                return false;
            }

            @Override
            public int getLogRate() {
                return 0;
            }

            @Override
            public Experiment getExperiment() {
                return null;
            }
        };

        String getName();

        boolean allow();

        int getLogRate();

        Experiment getExperiment();
    }

    interface Experiment {
        <T> T getParam(String key, T defaultValue);

        String getTestKey();
    }
}
