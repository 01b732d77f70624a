/*
 * Tracks whether the app counts as foreground or background by observing the process-wide
 * lifecycle, and passes each change to registered listeners. init must be called once before any
 * change is seen; until then appState stays BACKGROUND. Listeners live in a concurrent set, so
 * they can be added or removed while a notification loop runs.
 */
package com.peltelin.driver.util.app

import androidx.annotation.IntDef
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Description: app状态管理者
 */
object AppStateManager : LifecycleEventObserver {

    /**
     * Source-retained int constants act as an enum, and the annotation lets lint check values
     * passed to or returned from annotated members.
     */
    @IntDef(AppState.BACKGROUND, AppState.FOREGROUND)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class AppState {
        companion object {
            const val BACKGROUND = 0
            const val FOREGROUND = 1
        }
    }

    @AppState
    private var appState = AppState.BACKGROUND
    /**
     * The set is backed by ConcurrentHashMap, so adding a listener twice has no effect and
     * iterating never throws if the set changes meanwhile.
     */
    private val listeners: MutableSet<OnAppStateListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Exposes the singleton to Java callers as a static getInstance.
     */
    @JvmStatic
    fun getInstance(): AppStateManager {
        return this
    }

    fun init() {
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycle.addObserver(this)
    }

    fun addListener(listener: OnAppStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnAppStateListener) {
        listeners.remove(listener)
    }

    @AppState
    fun getAppState(): Int {
        return appState
    }

    fun isAppBackground(): Boolean {
        return appState == AppState.BACKGROUND
    }

    fun isAppForeground(): Boolean {
        return appState == AppState.FOREGROUND
    }

    /**
     * Only ON_RESUME and ON_PAUSE change the state. Each one updates appState before calling every
     * listener, so a listener that reads getAppState already sees the new value.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                appState = AppState.FOREGROUND
                for (listener in listeners) {
                    listener.onAppForeground()
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                appState = AppState.BACKGROUND
                for (listener in listeners) {
                    listener.onAppBackground()
                }
            }

            else -> {}
        }
    }

    interface OnAppStateListener {
        fun onAppForeground() {}
        fun onAppBackground() {}
    }
}
