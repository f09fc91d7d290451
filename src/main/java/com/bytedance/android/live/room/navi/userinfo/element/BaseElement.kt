/*
 * Serves as the base for user info elements. It forwards every UserInfoAbility member to the
 * ability passed in and acts as its own LifecycleOwner through a LifecycleRegistry.
 * subscribeElement ties an RxJava Observable to that lifecycle and wraps the callbacks in
 * element-aware consumers. Subclasses supply bindViews, onCreate and onPause, while onResume and
 * onStop do nothing by default. In every guarded method the proxy is asked first, and a supported
 * result is returned in place of the delegated value.
 */
package com.bytedance.android.live.room.navi.userinfo.element

import android.content.Context

import androidx.fragment.app.Fragment

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.room.LiveRoomViewModel
import app.common.util.rx.AutoDisposeHelper
import room.userinfo.element.ElementOnNextConsumer
import app.common.util.rx.AutoDisposeHelper.LifecycleConverter
import room.userinfo.element.ElementErrorConsumer
import room.userinfo.element.UserInfoAbility
import app.navi.userinfo.context.api.ContextProvider

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Both wraps an ability and is one, so subclasses read dataCenter, userInfoVM and the rest as if
 * they were their own.
 */
abstract class BaseElement(@JvmField val userInfoAbility: UserInfoAbility) : UserInfoAbility, LifecycleOwner {
    @JvmField var isAttached = false
    @JvmField val elementName = "Element"
    /**
     * getLifecycle returns this registry, and autoDispose hands this owner to
     * AutoDisposeHelper.bind, so subscriptions follow whatever states are set on it.
     */
    @JvmField val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Subclasses own its clearing; the animation element above clears it in onPause.
     */
    @JvmField val disposables = CompositeDisposable()

    abstract fun bindViews()

    abstract fun onCreate()

    abstract fun onPause()

    /**
     * Optional hooks; a subclass overrides them only when it needs to react.
     */
    open fun onResume() {

    }

    open fun onStop() {

    }

    override fun getContext(): Context? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32296)
        if (result.isSupported) {
            return result.result as Context
        }
        return userInfoAbility.getContext()
    }

    /**
     * A getter, not a stored field: each read goes through the proxy check and the ability again,
     * with no caching.
     */
    override val dataCenter: DataCenter get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32289)
        if (result.isSupported) {
            return result.result as DataCenter
        }
        return userInfoAbility.dataCenter
    }

    override val userInfoVM: ContextProvider get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32304)
        if (result.isSupported) {
            return result.result as ContextProvider
        }
        return userInfoAbility.userInfoVM
    }

    /**
     * The fragment and the view models come from the ability, so every element built on the same
     * ability shares them.
     */
    override val fragment: Fragment get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32292)
        if (result.isSupported) {
            return result.result as Fragment
        }
        return userInfoAbility.fragment
    }

    override fun getRoom(): Room? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32306)
        if (result.isSupported) {
            return result.result as Room
        }
        return userInfoAbility.getRoom()
    }

    override fun isPortrait(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32291)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return userInfoAbility.isPortrait()
    }

    override fun isAnchor(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32297)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return userInfoAbility.isAnchor()
    }

    override val roomVM: LiveRoomViewModel? get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32309)
        if (result.isSupported) {
            return result.result as LiveRoomViewModel
        }
        return userInfoAbility.roomVM
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * This public overload passes a null onError, so callers get the element's default error
     * consumer.
     */
    fun <T> subscribeElement(observable: Observable<T>, onNext: (T) -> Unit): Disposable {
        val result = PatchProxy.proxy(arrayOf<Any?>(observable, onNext), this, changeQuickRedirect, false, 32308)
        if (result.isSupported) {
            return result.result as Disposable
        }
        return subscribeElement(observable, onNext, null)
    }

    private fun <T> subscribeElement(observable: Observable<T>, onNext: (T) -> Unit, onError: ((Throwable) -> Unit)?): Disposable {
        val result = PatchProxy.proxy(arrayOf<Any?>(observable, onNext, onError), this, changeQuickRedirect, false, 32302)
        if (result.isSupported) {
            return result.result as Disposable
        }
        // Binds the stream to this element's lifecycle before subscribing
        val subscribeProxy: Observable<T> = observable.`as`(autoDispose<T>())
        // An error consumer is always passed, even for a null onError, so subscribe never falls
        // back to RxJava's default error route. onNext runs inside ElementOnNextConsumer together
        // with this element.
        return subscribeProxy.subscribe(nextConsumer(observable, onNext), emptyOnError(onError))
    }

    private fun <T> nextConsumer(observable: Observable<T>, onNext: (T) -> Unit): Consumer<T> {
        val result = PatchProxy.proxy(arrayOf<Any?>(observable, onNext), this, changeQuickRedirect, false, 32299)
        if (result.isSupported) {
            return result.result as Consumer<T>
        }
        return ElementOnNextConsumer(this, onNext)
    }

    private fun emptyOnError(onError: ((Throwable) -> Unit)?): Consumer<in Throwable> {
        val result = PatchProxy.proxy(arrayOf<Any?>(onError), this, changeQuickRedirect, false, 32293)
        if (result.isSupported) {
            return result.result as Consumer<in Throwable>
        }
        // The nullable onError is handed on as it is; ElementErrorConsumer receives it together
        // with this element.
        return ElementErrorConsumer<Throwable>(this, onError)
    }

    /**
     * Generic so it fits any Observable's as() call; each call asks the helper for a fresh
     * converter bound to this owner.
     */
    fun <T> autoDispose(): LifecycleConverter<T> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32290)
        if (result.isSupported) {
            return result.result as LifecycleConverter<T>
        }
        return AutoDisposeHelper.bind(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
