/*
 * Fetches the banner collection for a VS episode, publishes each result through one shared
 * BehaviorSubject and lets callers observe only the results for their episode and position.
 * queryBanner starts a network request only when the episode differs from the one last asked for,
 * and each successful request pushes a Data object into bannerSubject. Refreshes also come from
 * two pushed sources registered in onCreate: RefreshDelay events on the event bus and in-room
 * banner refresh messages. When its maximum delay is positive, each source waits a random number
 * of seconds before acting. The instance observes its lifecycle owner, so onCreate must run before
 * pushed refreshes arrive, and onDestroy unregisters both sources and drops the owner.
 */
package com.bytedance.android.livesdk.vs.manager

import com.bytedance.android.livesdk.chatroom.api.BannerRetrofitApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import app.common.util.CoroutineUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.logging.LogUtils
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import message.type.MessageType
import app.live.banner3.BannerUpdateConsumer
import app.events.EventBus
import app.elberia.data.RefreshDelay
import app.live.chatroom.proto.BannerInRoomCollection
import app.common.image.currentMessageManager
import app.live.episode.monitor.RxEventReporter
import live.activity.banner.compare.isEitherZeroOrEqual
import app.live.message.InRoomBannerRefreshMessage
import live.util2.LiveUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject

import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Acts as both a lifecycle observer and a message listener, and keeps the constructor's owner in a
 * field so request and timer streams can be bound to it.
 */
class VSBannerManager(lifecycleOwner: LifecycleOwner) : LifecycleObserver, OnMessageListener {

    companion object {

        /**
         * Left null here and passed into the PatchProxy.proxy checks at the top of the methods;
         * when PatchProxy reports a call as supported, the method returns early, with the proxy's
         * result where it returns a value.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Goes straight to the private requestBanner, so unlike queryBanner it requests even when
         * the episode is unchanged; the delayed message handler calls it to fetch again for the
         * current episode.
         */
        @JvmStatic
        fun refreshBanner(manager: VSBannerManager, episodeId: Long, position: Int) {
            if (PatchProxy.proxy(arrayOf(manager, episodeId, position), null, changeQuickRedirect, true, 86725).isSupported) {
                return
            }
            manager.requestBanner(episodeId, position)
        }
    }

    /**
     * Subscription to RefreshDelay events made in onCreate, then disposed and cleared in
     * onDestroy.
     */
    var refreshDisposable: Disposable? = null
    /**
     * Episode last passed to queryBanner, -1 until then, so the first call with any other id makes
     * a request.
     */
    var episodeId: Long = -1
    /**
     * Holds only the latest Data across all episodes and positions and replays it to each new
     * subscriber; observers narrow it with EpisodeFilter.
     */
    val bannerSubject = BehaviorSubject.create<Data>()
    /**
     * Bound into every AutoDispose chain here and set to null in onDestroy.
     */
    var lifecycleOwner: LifecycleOwner? = lifecycleOwner
    /** The room's bottom-to-video height given by loadVSLiveInfo, null until known. */
    var videoBottomHeight: Int? = null

    /**
     * Registering here makes the owner drive onCreate and onDestroy; an owner already past
     * creation still delivers ON_CREATE when the observer is added.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * The episodeId and position passed in, not the current fields, go into the Data pushed by
     * onNext, so a late response for an old episode stays labelled with that old episode.
     */
    private fun requestBanner(episodeId: Long, position: Int) {
        if (PatchProxy.proxy(arrayOf(episodeId, position), this, changeQuickRedirect, false, 86726).isSupported) {
            return
        }
        // The call is reported under the given tag with episode_id as a string, and its
        // subscription is tied to lifecycleOwner.
        LiveUtils.createApi(BannerRetrofitApi::class.java)
                .queryVSShowBanner(episodeId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxEventReporter("garvinia_vs_banner", CoroutineUtils.singletonMap(Pair("episode_id", episodeId.toString()))))
                .`as`(AutoDisposeHelper.bind(lifecycleOwner))
                .subscribe(object : Observer<ApiResponse3<BannerInRoomCollection>> {
                    // Failures are only logged and never passed to bannerSubject, so the shared
                    // subject is not terminated and current observers keep receiving later
                    // results.
                    override fun onError(e: Throwable) {
                        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 86717).isSupported) {
                            return
                        }
                        LogUtils.errorThrowable("VSBannerManager", e)
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        if (PatchProxy.proxy(arrayOf(d), this, changeQuickRedirect, false, 86718).isSupported) {
                            return
                        }
                    }

                    override fun onNext(t: ApiResponse3<BannerInRoomCollection>) {
                        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 86719).isSupported) {
                            return
                        }
                        // Wraps the response body with the request's own episode and position; for
                        // example, requestBanner(42, 1) emits Data(42, body, 1).
                        bannerSubject.onNext(Data(episodeId, t.data, position))
                    }

                })
    }

    /** Keeps the VS live room's saved video height (null when not measured yet). */
    fun loadVSLiveInfo(savedHeight: Int?) {
        videoBottomHeight = savedHeight
    }

    // Requests the banner again only when the episode changes
    fun queryBanner(episodeId: Long, position: Int = 0): Observable<Data> {
        // Example: with episodeId at -1, queryBanner(42) stores 42 and requests; a later
        // queryBanner(42, 1) makes no request and returns the stream filtered to episode 42 and
        // position 1, which replays the latest Data if it passes that filter.
        var proxy = PatchProxy.proxy(arrayOf(episodeId, position), this, changeQuickRedirect, false, 86724)
        if (proxy.isSupported) {
            return proxy.result as Observable<Data>
        }
        if (episodeId == this.episodeId) {
            return observeBanner(episodeId, position)
        }
        // The field is set before requesting, so a refresh message handled afterwards targets this
        // episode.
        this.episodeId = episodeId
        requestBanner(episodeId, position)
        return observeBanner(episodeId, position)
    }

    /**
     * Makes no request; a null episodeId matches nothing, because every Data carries a non-null
     * episode.
     */
    fun observeBanner(episodeId: Long?, position: Int): Observable<Data> {
        var proxy = PatchProxy.proxy(arrayOf(episodeId, position), this, changeQuickRedirect, false, 86727)
        if (proxy.isSupported) {
            return proxy.result as Observable<Data>
        }
        return bannerSubject.filter(EpisodeFilter(episodeId, position))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86730).isSupported) {
            return
        }
        // Listens for in-room banner refresh messages; the listener is removed again in onDestroy.
        currentMessageManager()?.addMessageListener(MessageType.IN_ROOM_BANNER_REFRESH_MESSAGE.intType, this)
        LogUtils.info("LiveElbeRia", "register rx bus")
        // Kept in refreshDisposable because, unlike the other chains, this subscription is not
        // bound to the lifecycle.
        refreshDisposable = EventBus.getInstance().observeMain(RefreshDelay::class.java).subscribe { refreshDelay ->
            if (PatchProxy.proxy(arrayOf(refreshDelay), this, changeQuickRedirect, false, 86722).isSupported) {
                return@subscribe
            }
            LiveUtils.appendAndLog(StringBuilder("receive banner refresh event, max delay: "), refreshDelay.maxDelayTime, "LiveElbeRia")
            val maxLong = refreshDelay.maxDelayTime
            // A non-positive maximum skips the refresh; for a maximum of 30, the timer fires after
            // 0 to 29 whole seconds and then passes the event to BannerUpdateConsumer built with
            // this manager.
            if (refreshDelay.maxDelayTime > 0) {
                Observable.just(1).delay(Random().nextInt(maxLong).toLong(), TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(BannerUpdateConsumer(this))
                        .`as`(AutoDisposeHelper.bind(lifecycleOwner))
                        .subscribe()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86731).isSupported) {
            return
        }
        currentMessageManager()?.removeMessageListener(this)
        // Chains started after this point are given a null owner.
        lifecycleOwner = null
        LogUtils.info("LiveElbeRia", "unregister rx bus")
        // Disposed explicitly because the RefreshDelay subscription has no lifecycle binding.
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 86729).isSupported) {
            return
        }
        // Only the banner refresh type is acted on, and every other message type is ignored.
        when(message.intType) {
            MessageType.IN_ROOM_BANNER_REFRESH_MESSAGE.intType -> {
                if (message is InRoomBannerRefreshMessage) {
                    val r = message as InRoomBannerRefreshMessage
                    // Example: a maxDelaySeconds of 10 waits 0 to 9 seconds, while 0 or less
                    // returns without any refresh.
                    if (r.maxDelaySeconds <= 0) return
                    // Spread the refresh requests over a random delay
                    Observable.just(1).delay(Random().nextInt(r.maxDelaySeconds).toLong(), TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .doOnNext(object : Consumer<Int> {
                                override fun accept(t: Int?) {
                                    if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 86723).isSupported) {
                                        return
                                    }
                                    // episodeId is read when the timer fires, not when the message
                                    // arrived, so a queryBanner for a new episode in between sends
                                    // the refresh to that episode; the message's position is kept.
                                    refreshBanner(this@VSBannerManager, this@VSBannerManager.episodeId, r.position)
                                }
                            })
                            .`as`(AutoDisposeHelper.bind(lifecycleOwner))
                            .subscribe()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Matching needs the exact episode, while the position comparison is left to
     * isEitherZeroOrEqual, with the requested position passed first.
     */
    private class EpisodeFilter(private val episodeId: Long?, private val position: Int) : Predicate<Data> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun test(t: Data): Boolean {
            var proxy = PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 86720)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            return t.episodeId == episodeId && isEitherZeroOrEqual(position, t.position)
        }
    }

    /**
     * Value emitted by bannerSubject; equality and hash both use all three fields.
     */
    class Data(val episodeId: Long, val data: BannerInRoomCollection, val position: Int) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            var proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 86715)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            if (this === other) return true
            if (other !is Data) return false

            if (episodeId != other.episodeId) return false
            if (data != other.data) return false
            if (position != other.position) return false

            return true
        }

        override fun hashCode(): Int {
            var proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86714)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            // Example: episodeId 1, a data hash of h and position 2 give 31 × (31 × 1 + h) + 2,
            // which is 963 + 31h, since the hash of a Long folds its high and low 32 bits and
            // gives 1 for 1.
            var result = episodeId.hashCode()
            result = 31 * result + (data?.hashCode() ?: 0)
            result = 31 * result + position
            return result
        }

        override fun toString(): String {
            var proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86716)
            if (proxy.isSupported) {
                return proxy.result as String
            }
            return "Data(episodeId=$episodeId, data=$data, position=$position)"
        }

    }
}
