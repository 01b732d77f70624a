/*
 * Keeps one table for the whole process, mapping each service interface to the ordered set of
 * classes that implement it. A second table maps each of those classes to the Callable that builds
 * an instance of it. The static initializer fills both tables once, when the class is first used,
 * through the private three-argument register. The public two-argument register can add entries
 * later, using a ClassInstanceFactory as the factory. Callers get implementation classes from
 * getProviders and pass each one to newInstance, which runs the stored factory. Every method
 * synchronizes on the class, so both maps are read and changed under a single lock, and
 * registration order is kept throughout.
 */
package com.didichuxing.foundation.provider;

import com.didi.greatwall.frame.component.act.GreatWallNativeProcedureComponent;
import com.didi.greatwall.frame.component.act.GreatWallWebComponent;
import com.didi.sdk.foundation.core.net.interceptor.KfNetRequestInterceptor;
//off: import com.didi.sdk.push.Dns;
import com.didi.sdk.push.ISetting;
import com.didi.sdk.push.LogEventHandler;
import com.didi.sdk.push.LogUploadHandler;
import com.didi.sdk.push.PushAuxiliaryController;
import com.didi.sdk.push.PushConnectionListener;
import com.didi.sdk.push.PushConnectionMonitor;
import com.didi.sdk.push.PushDriverSetting;
import com.didi.sdk.push.PushInitedListener;
import com.didi.sdk.push.PushReConnectionHandler;
//off: import com.didi.sdk.push.SocketHttpDns;
import com.didi.sdk.push.log.LogEventListener;
import com.didi.sdk.push.proxy.LogupBindListener;
import com.didi.sdk.push.ui.LogEventStateHandler;
import com.didi.security.wireless.adapter.AuthInterceptor;
import com.didi.security.wireless.adapter.SignInterceptor;
import com.didi.unifylogin.base.net.LoginNetInterceptor;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory;
import com.didichuxing.security.challenge.DiChallengeInterceptor;
import com.didiglobal.domainservice.IDomainService;
import com.peltelin.driver.daemon.ApplicationLifecycleListenerImpl;
import com.peltelin.driver.gsui.base.DriverApplicationDelegate;
import com.peltelin.driver.sdk.DriverLoginApplicationLifecycleListener;
import com.peltelin.driver.sdk.ExtendedApplicationLifecycleListener;
import com.peltelin.driver.sdk.app.NotificationServiceProvider;
import com.peltelin.driver.sdk.webview.FusionApplicationLifecycleListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * ServiceRegistry -- static table of services, their providers and the
 * factories that create provider instances.
 * <p>
 * 服务接口 -> 服务实现集合；服务实现 -> 实例工厂。
 */
public abstract class ServiceRegistry {
    /**
     * Maps each service interface to its implementation classes. LinkedHashMap and LinkedHashSet
     * keep registration order, so getProviders lists providers in the order they were registered.
     * The map is only touched inside the static block or synchronized methods.
     */
    private static final Map<Class<?>, Set<Class<?>>>
        serviceProviders = new LinkedHashMap<>();

    /**
     * Keyed by implementation class alone. A class registered under several services therefore has
     * one shared factory, and the most recent registration of that class replaces any earlier one.
     */
    private static final Map<Class<?>, Callable<?>> providerFactories = new LinkedHashMap<>();

    static {
        // Rows and imports marked "//off: " name service classes and factories that no source file
        // holds, so they are kept as text; a row is switched back on once its classes exist.
        // Runs once during class initialization, before any static method can observe the maps.
        // The order of these calls is the order getProviders returns; for example,
        // ComponentCommand yields OpenCommand, CloseCommand, ReportCommand, ToastCommand,
        // LoadingCommand, PermissionCommand, then LogCommand.
//off:         register(com.didi.greatwall.frame.component.hook.ComponentHook.class, com.didi.greatwall.frame.component.hook.InitHook.class, new InitHookFactory());
//off:         register(com.didi.greatwall.frame.component.hook.ComponentHook.class, com.didi.greatwall.frame.component.hook.LoginHook.class, new LoginHookFactory());
        // The factory registered for TrackHook is GreatWallComponentFactory, whose create returns
        // a new TrackHook.
        register(com.didi.greatwall.frame.component.hook.ComponentHook.class, com.didi.greatwall.frame.component.hook.TrackHook.class, new GreatWallComponentFactory());
//off:         register(com.didi.greatwall.frame.component.hook.ComponentHook.class, com.didi.greatwall.frame.component.hook.StyleHook.class, new StyleHookFactory());
//off:         register(com.didi.greatwall.frame.component.loader.ComponentLoader.class, com.didi.greatwall.frame.component.local.LocalComponentLoader.class, new LocalComponentLoaderFactory());
        // GreatWallNavComponentFactory supplies the RemoteComponentLoader instances, listed after
        // LocalComponentLoader for ComponentLoader.
        register(com.didi.greatwall.frame.component.loader.ComponentLoader.class, com.didi.greatwall.frame.component.remote.RemoteComponentLoader.class, new GreatWallNavComponentFactory());
//off:         register(com.didi.greatwall.frame.component.command.ComponentCommand.class, com.didi.greatwall.frame.component.command.OpenCommand.class, new OpenCommandFactory());
//off:         register(com.didi.greatwall.frame.component.command.ComponentCommand.class, com.didi.greatwall.frame.component.command.CloseCommand.class, new CloseCommandFactory());
//off:         register(com.didi.greatwall.frame.component.command.ComponentCommand.class, com.didi.greatwall.frame.component.command.ReportCommand.class, new ReportCommandFactory());
//off:         register(com.didi.greatwall.frame.component.command.ComponentCommand.class, com.didi.greatwall.frame.component.command.ToastCommand.class, new ToastCommandFactory());
//off:         register(com.didi.greatwall.frame.component.command.ComponentCommand.class, com.didi.greatwall.frame.component.command.LoadingCommand.class, new LoadingCommandFactory());
//off:         register(com.didi.greatwall.frame.component.command.ComponentCommand.class, com.didi.greatwall.frame.component.command.PermissionCommand.class, new PermissionCommandFactory());
//off:         register(com.didi.greatwall.frame.component.command.ComponentCommand.class, com.didi.greatwall.frame.component.command.LogCommand.class, new LogCommandFactory());
        register(com.didi.greatwall.api.Component.class, com.didi.greatwall.frame.component.act.GreatWallActComponent.class, new ClassInstanceFactory(com.didi.greatwall.frame.component.act.GreatWallActComponent.class));
        register(com.didi.greatwall.api.Component.class, GreatWallNativeProcedureComponent.class, new ClassInstanceFactory(GreatWallNativeProcedureComponent.class));
        register(com.didi.greatwall.api.Component.class, GreatWallWebComponent.class, new ClassInstanceFactory(GreatWallWebComponent.class));
        register(com.didi.greatwall.api.Component.class,  com.didi.greatwall.frame.component.auth.AuthComponent.class, new ClassInstanceFactory(com.didi.greatwall.frame.component.auth.AuthComponent.class));
        register(com.didi.greatwall.api.Component.class,  com.didi.greatwall.frame.component.pre.PreComponent.class, new ClassInstanceFactory(com.didi.greatwall.frame.component.pre.PreComponent.class));
        register(com.didi.greatwall.api.Component.class,  com.didi.greatwall.frame.component.progress.ProgressComponent.class, new ProgressProvider());
        register(com.didi.greatwall.api.Component.class,  com.didi.greatwall.frame.component.result.ResultComponent.class, new ClassInstanceFactory(com.didi.greatwall.frame.component.result.ResultComponent.class));
        // SafetyGodComponent is GodComponent's twin: the card-capture component SafetyGodProvider builds.
        register(com.didi.greatwall.api.Component.class,  com.didi.safety.god.component.SafetyGodComponent.class, new SafetyGodProvider());
        register(com.didi.greatwall.api.Component.class,  com.didi.safety.god2020.component.God2020Component.class, new ClassInstanceFactory(com.didi.safety.god2020.component.God2020Component.class));
        register(com.didi.greatwall.api.Component.class,  com.didichuxing.diface.component.DiFaceComponent.class, new DiFaceProvider());
        register(com.didi.greatwall.api.Component.class,  com.didichuxing.carface.component.CarFaceComponent.class, new ClassInstanceFactory(com.didichuxing.carface.component.CarFaceComponent.class));
        register(com.didi.map.sdk.assistant.events.EventHandler.class, com.didi.nav.sdk.common.assistant.NavAssistantEventHandler.class, new NavAssistantEventHandlerFactory());
        register(com.didi.nav.sdk.common.tts.NavTtsPlayer.class, com.peltelin.driver.navtts.DriverNavTtsPlayer.class, new DriverProvider());
        register(com.didi.sdk.foundation.core.kvstorage.api.KvStorage.class, com.didi.sdk.foundation.core.kvstorage.KVStorageServiceProviderImpl.class, new KvStorageFactory());
        register(com.didi.sdk.foundation.core.location.chengjimxylmexph.LocateStateListener.class, com.peltelin.driver.ntrack.TrackManager.TrackLifecycleListener.class, new TrackLocateStateListenerFactory());
        register(com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationService.class, com.didi.sdk.foundation.core.location.LocationServiceProviderImpl.class, new LocationProvider());
        register(com.didi.sdk.foundation.core.logger.api.Logger.class, com.didi.sdk.foundation.core.logger.LogServiceProviderImpl.class, new LoggerProvider());
        register(com.didi.sdk.foundation.core.net.api.NetApi.class, com.didi.sdk.foundation.core.net.NetRequestServiceProviderImpl.class, new NetProvider());
        register(com.didi.sdk.foundation.core.permission.api.PermissionService.class, com.didi.sdk.foundation.core.permission.PermissionServiceImpl.class, new PermissionProvider());
        register(com.didi.sdk.foundation.core.toggle.api.ToggleService.class, com.didi.sdk.foundation.core.toggle.ToggleServiceProviderImpl.class, new ToggleProvider());
        register(com.didi.sdk.foundation.core.tracker.api.TrackerApi.class, com.didi.sdk.foundation.core.tracker.TrackServiceProviderImpl.class, new TrackerProvider());
        register(com.didi.sdk.foundation.core.tts.api.TtsApi.class, com.didi.sdk.foundation.core.tts.TTServiceProviderImpl.class, new TtsServiceFactory());
//off:         register(Dns.class, SocketHttpDns.class, new SocketHttpDnsFactory());
        register(ISetting.class, PushDriverSetting.class, new PushDriverSettingProvider());
        // PushConnectionListener receives four providers, which come back from getProviders in
        // exactly this order.
        register(PushConnectionListener.class, PushReConnectionHandler.class, new PushReConnectionHandlerProvider());
        register(PushConnectionListener.class, PushAuxiliaryController.class, new PushAuxiliaryControllerProvider());
        register(PushConnectionListener.class, PushConnectionMonitor.class, new PushConnectionMonitorProvider());
        register(PushConnectionListener.class, PushInitedListener.class, new PushInitedListenerProvider());
        register(LogEventListener.class, LogEventStateHandler.class, new LogEventStateHandlerProvider());
        register(LogEventListener.class, LogUploadHandler.class, new LogUploadHandlerProvider());
        register(LogEventListener.class, LogEventHandler.class, new LogEventHandlerProvider());
        // LogUploadHandler is registered under both LogEventListener and LogupBindListener.
        // Because providerFactories is keyed by implementation class, this put replaces the
        // LogUploadHandlerProvider set two lines above, so
        // newInstance(LogUploadHandler.class) runs LogUploadHandlerProvider whichever service the
        // class was found through.
        register(LogupBindListener.class, LogUploadHandler.class, new LogUploadHandlerProvider());
        register(com.didi.unifylogin.api.LoginConfigService.class, com.didi.unifylogin.api.LoginConfigServiceImpl.class, new LoginConfigServiceFactory());
        register(com.didi.unifylogin.api.LoginStoreService.class, com.didi.unifylogin.api.LoginStoreServiceImpl.class, new LoginStoreServiceFactory());
        register(com.didi.unifylogin.api.LoginFacadeService.class, com.didi.unifylogin.api.LoginFacadeServiceImpl.class, new LoginFacadeServiceFactory());
        register(com.didi.unifylogin.api.LoginActionService.class, com.didi.unifylogin.api.LoginActionServiceImpl.class, new LoginActionServiceFactory());
        register(com.didi.unifylogin.api.LoginTrackService.class, com.didi.unifylogin.api.LoginTrackServiceImpl.class, new LoginTrackServiceFactory());
        register(com.didichuxing.foundation.rpc.RpcClientFactory.class, HttpRpcClientFactory.class, new HttpRpcClientFactoryProvider());
        // RpcInterceptor providers are listed as AuthInterceptor, KfNetRequestInterceptor,
        // LoginNetInterceptor, DiChallengeInterceptor, then SignInterceptor.
        register(com.didichuxing.foundation.rpc.RpcInterceptor.class, AuthInterceptor.class, new AuthInterceptorProvider());
        register(com.didichuxing.foundation.rpc.RpcInterceptor.class, KfNetRequestInterceptor.class, new KfNetInterceptorProvider());
        register(com.didichuxing.foundation.rpc.RpcInterceptor.class, LoginNetInterceptor.class, new LoginNetInterceptorProvider());
        register(com.didichuxing.foundation.rpc.RpcInterceptor.class, DiChallengeInterceptor.class, new DiChallengeInterceptorProvider());
        register(com.didichuxing.foundation.rpc.RpcInterceptor.class, SignInterceptor.class, new SignInterceptorFactory());
        register(com.didichuxing.foundation.util.Deserializer.class, com.didichuxing.foundation.net.rpc.http.HttpRpcDeserializer.class, new HttpRpcFactory());
        register(com.didichuxing.foundation.util.Deserializer.class, com.didichuxing.foundation.net.rpc.http.HttpRpcResponseDeserializer.class, new HttpRpcResponseFactory());
        register(com.didichuxing.map.maprouter.sdk.base.navigation.NavComponent.class, com.didi.nav.sdk.driver.component.DriverNavComponent.class, new DriverNavComponentFactory());
        register(IDomainService.class, com.didiglobal.domainservice.DomainServiceImpl.class, new DomainServiceFactory());
        register(com.peltelin.driver.appservice.DriverApplicationService.class, com.peltelin.driver.appservice.DriverApplicationServiceImpl.class, new DriverApplicationServiceFactory());
        // AppLifecycleCallbacks ends up with six providers in this order.
        register(com.peltelin.driver.sdk.AppLifecycleCallbacks.class, ExtendedApplicationLifecycleListener.class, new ExtendedLifecycleListenerFactory());
        register(com.peltelin.driver.sdk.AppLifecycleCallbacks.class, DriverApplicationDelegate.class, new DriverApplicationDelegateFactory());
        register(com.peltelin.driver.sdk.AppLifecycleCallbacks.class, ApplicationLifecycleListenerImpl.class, new ApplicationLifecycleListenerFactory());
        register(com.peltelin.driver.sdk.AppLifecycleCallbacks.class, DriverLoginApplicationLifecycleListener.class, new DriverLoginLifecycleListenerFactory());
        register(com.peltelin.driver.sdk.AppLifecycleCallbacks.class, FusionApplicationLifecycleListener.class, new FusionLifecycleListenerFactory());
        // This push-package ApplicationLifecycleListenerImpl is a different class from the
        // imported daemon one three lines above, so it is a separate key in both maps with its own
        // factory.
        register(com.peltelin.driver.sdk.AppLifecycleCallbacks.class, com.peltelin.driver.sdk.push.ApplicationLifecycleListenerImpl.class, new PushApplicationLifecycleListenerFactory());
        register(com.peltelin.driver.sdk.app.ActivityRouter.class, com.peltelin.driver.gsui.ActivityRouterImpl.class, new ActivityRouterFactory());
//off:         register(com.peltelin.driver.sdk.app.AppStatusSource.class, com.peltelin.driver.gsui.orderflow.orderrunning.status.OrderRunningStatusSource.class, new OrderRunningStatusSourceFactory());
        // BlockingAppStatus is OrderRunningStatusSource's twin: the serving page's status source.
        register(com.peltelin.driver.sdk.app.AppStatusSource.class, com.peltelin.driver.gsui.orderflow.orderrunning.status.BlockingAppStatus.class, new ClassInstanceFactory(com.peltelin.driver.gsui.orderflow.orderrunning.status.BlockingAppStatus.class));
        // BroadOrderEventListener is OrderCardEventListener's twin: it shows the broadcast order's card.
        register(com.peltelin.driver.sdk.app.AppEventListener.class, com.peltelin.driver.gsui.broadorder.ordercard.BroadOrderEventListener.class, new ClassInstanceFactory(com.peltelin.driver.gsui.broadorder.ordercard.BroadOrderEventListener.class));
        register(com.peltelin.driver.sdk.app.EventLogger.class, com.peltelin.driver.gsui.event.EventLoggerImpl.class, new ClassInstanceFactory(com.peltelin.driver.gsui.event.EventLoggerImpl.class));
        register(com.peltelin.driver.sdk.app.PageInterceptor.class, com.peltelin.driver.orderflow.common.util.InterceptVerifyServiceImpl.class, new ClassInstanceFactory(com.peltelin.driver.orderflow.common.util.InterceptVerifyServiceImpl.class));
        register(NotificationServiceProvider.class, com.peltelin.driver.push.ForegroundNotificationProvider.class, new NotificationServiceProviderFactory());
        register(com.peltelin.driver.sdk.app.OrderFlowRouter.class, com.peltelin.driver.gsui.orderflow.common.util.OrderFlowHelperImpl.class, new OrderFlowHelperFactory());
        register(com.peltelin.driver.sdk.app.DeepLinkRouter.class, com.peltelin.driver.privacy.PrivacyServiceImpl.class, new ClassInstanceFactory(com.peltelin.driver.privacy.PrivacyServiceImpl.class));
        register(com.peltelin.driver.face.FaceService.class, com.peltelin.driver.face.FaceServiceImpl.class, new ClassInstanceFactory(com.peltelin.driver.face.FaceServiceImpl.class));
    }

    /**
     * Together with the abstract modifier, the private constructor means the registry is never
     * instantiated and is used only through its static members.
     */
    private ServiceRegistry() {
    }

    /**
     * Registers a provider whose instances are created from its class.
     * 
     * @param <S>
     *            服务接口的 <code>Class</code>
     * @param <P>
     *            服务实现的 <code>Class</code>
     * @param serviceClass
     *            服务接口的 <code>Class</code>
     * @param providerClass
     *            服务实现的 <code>Class</code>
     */
    public static synchronized <S, P extends S> void
        register(final Class<S> serviceClass,
            final Class<P> providerClass) {
        // Null checks exist only on this public path; the private overload performs none, and its
        // callers in this class pass class literals.
        if (serviceClass == null) {
            throw new IllegalArgumentException("service class is null");
        }
        if (providerClass == null) {
            throw new IllegalArgumentException("provider class is null");
        }
        // Delegates with a ClassInstanceFactory built from providerClass, so classes registered
        // through this method get their instances from it rather than from a dedicated factory
        // class.
        register(serviceClass, providerClass, new ClassInstanceFactory(providerClass));
    }

    /**
     * Registers a provider together with the factory that creates it.
     * 
     * @param <S>
     *            服务接口的 <code>Class</code>
     * @param <P>
     *            服务实现的 <code>Class</code>
     * @param serviceClass
     *            服务接口的 <code>Class</code>
     * @param providerClass
     *            服务实现的 <code>Class</code>
     * @param providerInitializer
     *            服务初始化方法
     */
    private static synchronized <S, P extends S> void
        register(final Class<S> serviceClass,
            final Class<P> providerClass,
            final Callable<P> providerInitializer) {
        // A service seen for the first time gets a new ordered set; an existing set is reused and
        // changed in place.
        Set<Class<?>> providers = serviceProviders.get(serviceClass);
        if (providers == null) {
            providers = new LinkedHashSet<>();
        }
        // Adding a provider that is already in the set changes nothing, and the provider keeps its
        // original position.
        providers.add(providerClass); // 更新 service-provider 关系
        // This put matters only for a newly created set. For an existing set it stores the same
        // object again, and LinkedHashMap keeps the key in its original insertion position.
        serviceProviders.put(serviceClass, providers); // 注册服务
        // Overwrites any earlier factory for this provider class, whatever service it was
        // registered under before.
        providerFactories.put(providerClass, providerInitializer); // 注册初始化方法工厂
    }

    /**
     * Returns the providers registered for a service.
     * 
     * @param <S>
     *            服务接口的 <code>Class</code>
     * @param serviceClass
     *            服务接口的 <code>Class</code>
     * @return 该服务的所有实现类集合
     */
    public static synchronized <S> Set<Class<? extends S>>
        getProviders(final Class<S> serviceClass) {
        // The raw Set lets the stored Set<Class<?>> be returned as Set<Class<? extends S>>. The
        // conversion is unchecked, but it holds for entries added through register, because
        // register requires P extends S.
        final Set
            providers = serviceProviders.get(serviceClass);
        // An unknown or null service yields an empty set, never null. Otherwise the result is a
        // read-only view of the live set, not a copy: providers registered later for the same
        // service show up in it, and any attempt to modify it throws
        // UnsupportedOperationException.
        return providers == null ? Collections.<Class<? extends S>> emptySet()
            : Collections
                .<Class<? extends S>> unmodifiableSet(providers);
    }

    /**
     * Creates an instance of a provider with its registered factory.
     * 
     * @param <S>
     *            服务接口的 <code>Class</code>
     * @param providerClass
     *            服务实现的 <code>Class</code>
     * @return 实例对象
     */
    static synchronized <S> S
        newInstance(final Class<? extends S> providerClass)
        throws Exception {
        // Lookup uses the provider class only. A class that was never registered gives null here,
        // and the call below then throws NullPointerException.
        final Callable<?> providerInitializer = providerFactories.get(providerClass);
        // The factory runs on every call, and the factory classes in this package construct with
        // new, so repeated calls return separate objects. Exceptions from the factory pass
        // straight to the caller. The cast to S is unchecked, so a mismatched S fails with
        // ClassCastException only where the caller uses the result. Because the factory runs while
        // the class lock is held, other registry calls wait until it finishes.
        return (S) providerInitializer.call();
    }
}
