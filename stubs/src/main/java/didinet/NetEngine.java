/*
 * Stand-in for NetEngine of the maker's network engine (didinet), which is not in the repo: it
 * keeps the settings the app gives it (app key, env tag, debug switch, toggle, event and
 * statistics hooks, external params, trans provider); the stand-in RPC client does not use them.
 */
package didinet;

import didihttp.f;

public final class NetEngine {

    private static final NetEngine INSTANCE = new NetEngine();

    private String appKey;
    private String envTag;
    private boolean debugOff;
    private ApolloAPI apolloAPI;
    private OmegaAPI omegaAPI;
    private f statisticalCallback;
    private ExternalParamGetter externalParamGetter;
    private Object transProvider;

    public static NetEngine getInstance() {
        return INSTANCE;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setEnvTag(String envTag) {
        this.envTag = envTag;
    }

    public void setDebugOff(boolean debugOff) {
        this.debugOff = debugOff;
    }

    public void setApolloAPI(ApolloAPI apolloAPI) {
        this.apolloAPI = apolloAPI;
    }

    public void setOmegaAPI(OmegaAPI omegaAPI) {
        this.omegaAPI = omegaAPI;
    }

    public void setStatisticalCallback(f callback) {
        this.statisticalCallback = callback;
    }

    public void setExternalParamGetter(ExternalParamGetter getter) {
        this.externalParamGetter = getter;
    }

    public void setTransProvider(Object provider) {
        this.transProvider = provider;
    }

    public interface ExternalParamGetter {
        ExternalParam onGetExternalParam();
    }

    public static class ExternalParam {
        private int envType;
        private String appVersion;
        private int flowTag;

        public void setEnvType(int envType) {
            this.envType = envType;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setFlowTag(int flowTag) {
            this.flowTag = flowTag;
        }
    }
}
