/*
 * Stand-in for the maker's Swarm plug-in launcher (com.didichuxing.swarm.launcher): no plug-in
 * framework runs in the app, so the framework has no bundle context and offers no services.
 */
package com.didichuxing.swarm.launcher;

public final class SwarmLauncher {

    private static final SwarmLauncher INSTANCE = new SwarmLauncher();

    private final Framework framework = new Framework();

    private SwarmLauncher() {
    }

    public static SwarmLauncher getInstance() {
        return INSTANCE;
    }

    public Framework getFramework() {
        return framework;
    }

    /** The plug-in framework; it has a bundle context only while it runs. */
    public static final class Framework {
        public BundleContext getBundleContext() {
            return null;
        }
    }

    /** Where plug-ins publish and look up services. */
    public interface BundleContext {
        <S> ServiceReference<S> getServiceReference(Class<S> type);

        <S> S getService(ServiceReference<S> reference);
    }

    /** A published service. */
    public interface ServiceReference<S> {
    }
}
