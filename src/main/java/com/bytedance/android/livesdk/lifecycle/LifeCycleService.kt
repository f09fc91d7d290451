/*
 * Keeps a list of LiveEventTracker observers and forwards each live lifecycle callback to every
 * observer as a trackEvent call carrying a LiveEvent, the room id and an extras map. Construction
 * registers the instance with ServiceLocator as the ILifeCycleAware. Adding and removing observers
 * are checked against the main thread, but that check throws only in debug builds. Each dispatch
 * loops over a snapshot copy, so an observer may add or remove observers while it is being
 * notified.
 */
package com.bytedance.android.livesdk.lifecycle

import android.os.Looper
import android.text.TextUtils
import androidx.annotation.Keep
import app.common.util.CoroutineUtils
import app.core.ServiceLocator
import app.live.Marker
import com.bytedance.android.livesdkapi.lifecycle.ILiveLifecycle
import com.bytedance.common.utility.Logger
import live.room.tracking.LiveEventTracker
import live.room.tracking.LiveEventTracker.LiveEvent
import java.util.LinkedList

@Keep
open class LifeCycleService : ILiveLifecycle, Marker, ILifeCycleAware {
    /**
     * LinkedList that accepts duplicates, since addObserver does no containment check;
     * removeObserver drops every entry that is the same instance.
     */
    @JvmField
    val mObservers: MutableList<LiveEventTracker> = LinkedList()

    init {
        // Runs during construction, so each new instance, including one of a subclass, is
        // registered at that point.
        ServiceLocator.register(ILifeCycleAware::class.java, this)
    }

    override fun addObserver(observer: LiveEventTracker) {
        checkMainThread()
        this.mObservers.add(observer)
        // Debug builds only: the alert fires once the list holds more than 10 entries (the 11th
        // add onward) and names each observer's class, comma-separated.
        if (Logger.debug() && mObservers.size > 10) {
            Logger.alertErrorInfo("too many observers:${
                dumpClassNames(mObservers).run {
                    TextUtils.join(",", this)
                }
            }")
        }
    }

    override fun removeObserver(observer: LiveEventTracker) {
        checkMainThread()
        // Matches by identity (===) rather than equals; an observer that is not in the list leaves
        // it unchanged.
        this.mObservers.removeInCollection(observer)
    }

    override fun onEndSession(roomId: String, exts: java.util.HashMap<String, String>) {
        // toList copies the list first, so changes made by an observer's callback cannot disturb
        // this loop.
        mObservers.toList().forEach {
            it.trackEvent(LiveEvent.EndSession, roomId, exts)
        }
    }

    override fun onInteractionFragmentDestroy(roomId: String) {
        mObservers.toList().forEach {
            // Each observer gets its own new empty map.
            it.trackEvent(LiveEvent.InteractionFragmentDestroy, roomId, CoroutineUtils.newHashMap())
        }
    }

    override fun onShowLiveEnd(roomId: String) {
        mObservers.toList().forEach {
            it.trackEvent(LiveEvent.ShowLiveEnd, roomId, CoroutineUtils.newHashMap())
        }
    }

    override fun onEndSession(roomId: String) {
        mObservers.toList().forEach {
            it.trackEvent(LiveEvent.EndSession, roomId, CoroutineUtils.newHashMap())
        }
    }

    private fun checkMainThread() {
        // In non-debug builds, off-thread calls go ahead without any error.
        if (Looper.myLooper() != Looper.getMainLooper() && Logger.debug()) {
            throw IllegalThreadStateException("Must call in main thread")
        }
    }

    /**
     * 从一个集合中移除所有引用相等的对象
     */
    private fun <T> MutableCollection<T>.removeInCollection(t: T): Int {
        val iterator = iterator()
        var remove = 0
        // Removing through the same iterator keeps the traversal valid; the returned count is
        // ignored by removeObserver.
        iterator.forEach {
            if (it === t) {
                iterator.remove()
                remove++
            }
        }
        return remove
    }

    /**
     * Gives one runtime class name per entry, in list order, with duplicates repeated.
     */
    private fun <T : Any> dumpClassNames(collection: MutableCollection<out T>): List<String> {
        return collection.iterator().asSequence()
                .map { t -> t::class.java.name }
                .toList()
    }
}
