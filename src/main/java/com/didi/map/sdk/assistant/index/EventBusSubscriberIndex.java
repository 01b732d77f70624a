/*
 * Precomputed EventBus subscriber index: a static map from subscriber class to its subscriber
 * methods, filled once in the static block and queried by EventBus through getSubscriberInfo. Only
 * ActionSubscriber is registered, with actionExecuteResult taking ActionEvent and needRestart
 * taking Placeholder.
 */
package com.didi.map.sdk.assistant.index;

import com.didi.map.sdk.assistant.ActionSubscriber;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap();

    static {
        // The true argument tells EventBus to also check the superclasses of ActionSubscriber.
        putIndex(new SimpleSubscriberInfo(ActionSubscriber.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("actionExecuteResult", ActionEvent.class),
                new SubscriberMethodInfo("needRestart", Placeholder.class)}));
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Any class not put in the map gives null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
