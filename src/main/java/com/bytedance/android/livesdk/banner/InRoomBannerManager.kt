/*
 * Keeps banner results for a live room in a replaying subject and opens a tapped banner through
 * one of several handlers. queryBanner fetches banners over the network and pushes each result,
 * tagged with room and position, into bannerSubject; loadBanners, filterBanners and
 * observeBannersByRoom hand out filtered views of that subject. Refreshes are scheduled from two
 * sources set up in onCreate: in-room refresh messages and RefreshDelay events on the event bus,
 * each waiting a random number of seconds first. roomId should be set before ON_CREATE, because
 * the message listener is added and removed by that id.
 */
package com.bytedance.android.livesdk.banner

import android.content.Context
import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.api.BannerRetrofitApi
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import app.live.events.OpenUrlEvent
import app.common.image.messageManagerForRoom
import app.live.message.InRoomBannerRefreshMessage
import app.network.api.NetworkManager
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.ui.banner.BannerData
import app.ui.banner.BannerRepository
import app.live.model3.BannerInRoom
import app.events.EventBus
import app.elberia.data.RefreshDelay
import app.banner.inroom.BannerRefreshConsumer
import app.user.util.UserUtils
import app.net.url.UrlBuilder
import app.logging.LogUtils
import live.activity.banner.compare.isEitherZeroOrEqual
import live.util2.LiveUtils
import message.type.MessageType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject

import java.util.Random
import java.util.concurrent.TimeUnit

class InRoomBannerManager(lifecycleOwner: LifecycleOwner) : BannerRepository, LifecycleObserver, OnMessageListener {

    /**
     * Holds the event-bus subscription made in onCreate so onDestroy can dispose it.
     */
    private var subscription: Disposable? = null

    /**
     * Read only when a refresh message fires: true sends 2 as the consume flag to the query, false
     * sends 1.
     */
    var isFirstConsume = false
    /**
     * Stays -1 until set; keys the room's message listener and tags banners fetched by
     * message-triggered refreshes.
     */
    var roomId: Long = -1
    /**
     * Sent as the third query argument; setBannerType turns null into 0.
     */
    private var bannerType = 0

    /**
     * Replays the latest BannerData to each new subscriber, so a view that subscribes after a
     * fetch still gets it; all rooms and positions share this one subject and are told apart only
     * by BannerFilter.
     */
    val bannerSubject = BehaviorSubject.create<BannerData>()

    /**
     * Nullable so onDestroy can drop the reference; every request and timer is bound to it through
     * AutoDisposeHelper.
     */
    private var lifecycleOwner: LifecycleOwner? = lifecycleOwner

    /**
     * Registering here makes onCreate and onDestroy run on the owner's ON_CREATE and ON_DESTROY
     * events.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun loadBanners(roomId: Long, position: Int): Observable<BannerData> {
        return filterBanners(roomId, position)
    }

    /**
     * Action type 1 and any unknown value both go to ILiveActionHandler with the title appended; 2
     * posts an OpenUrlEvent; 3 opens a full-screen page titled with the banner title.
     */
    override fun showBanner(activityContext: Context, bannerItem: BannerInRoom) {
        when (bannerItem.actionType) {
            1 -> {
                //deeplink
                val url = UrlBuilder(bannerItem.schemaUrl)
                url.addParam("title", bannerItem.title)
                val uri = Uri.parse(url.build())
                ServiceLocator.getService(ILiveActionHandler::class.java)
                        .handle(activityContext, uri)
            }
            2 -> {
                //webview
                val url = UrlBuilder(bannerItem.schemaUrl)
                // 是否首单消费者
                val user =
                        ServiceLocator.getService(IUserService::class.java).user()?.currentUser
                // The flag here comes from the current user through UserUtils, not from the
                // isFirstConsume field.
                url.addParam(
                        "is_first_consume",
                        UserUtils.isFirstConsume(user).toString()
                )
                EventBus.getInstance()
                        .post(OpenUrlEvent(url.build(), "banner"))
            }
            3 -> {
                ServiceLocator.getService(IBrowserService::class.java)
                        .buildFullScreenWebPage(
                                activityContext,
                                bannerItem.schemaUrl
                        )
                        .setTitle(bannerItem.title)
                        .openFullScreen()
            }
            else -> {
                val url = UrlBuilder(bannerItem.schemaUrl)
                url.addParam("title", bannerItem.title)
                val uri = Uri.parse(url.build())
                ServiceLocator.getService(ILiveActionHandler::class.java)
                        .handle(activityContext, uri)
            }
        }
    }

    /**
     * For example, queryBanner(42, true, 1) requests (42, 2, bannerType) and on success emits
     * BannerData(roomId = 42, position = 1); a failure is only logged, so the subject keeps its
     * last value.
     */
    fun queryBanner(roomId: Long, is_first_consume: Boolean, position: Int) {
        NetworkManager.getInstance().getService(BannerRetrofitApi::class.java)
                .queryLiveRoomBanner(
                        roomId,
                        if (is_first_consume) 2 else 1,
                        bannerType
                )
                .compose(RxTransformers.applySchedulers())
                .`as`(AutoDisposeHelper.bind(lifecycleOwner))
                .subscribe(Consumer {
                    bannerSubject.onNext(BannerData(roomId = roomId, data = it.data, position = position))
                }, ErrorLogger)
    }

    /**
     * Subscribers see only items passing BannerFilter, which needs the same roomId and checks
     * position with isEitherZeroOrEqual.
     */
    fun filterBanners(roomId: Long?, position: Int = 0): Observable<BannerData> {
        return bannerSubject.filter(BannerFilter(roomId, position))
    }

    fun setBannerType(type: Int?) {
        bannerType = type ?: 0
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Uses roomId as it stands at ON_CREATE.
        messageManagerForRoom(roomId)?.addMessageListener(MessageType.IN_ROOM_BANNER_REFRESH_MESSAGE.intType, this)

        LogUtils.info("LiveElbeRia", "register rx bus")
        subscription = EventBus.getInstance()
            .observeMain(RefreshDelay::class.java)
            .subscribe(Consumer {
                LiveUtils.appendAndLog(LiveUtils.createBuilder("receive banner refresh event, max delay: "), it.maxDelayTime, "LiveElbeRia")
                // nextInt needs a positive bound, so a zero or negative delay skips the refresh;
                // with 30 the wait is 0 to 29 seconds.
                if (it.maxDelayTime > 0) {
                    val delayTime = Random().nextInt(it.maxDelayTime);
                    // Bound to the lifecycle owner, so a pending timer is dropped along with it.
                    Observable.just(1).delay(delayTime.toLong(), TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(BannerRefreshConsumer(this))
                        .`as`(AutoDisposeHelper.bind(lifecycleOwner))
                        .subscribe()
                }
            });
    }

    fun observeBannersByRoom(roomId: Long?): Observable<BannerData> {
        return filterBanners(roomId)
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters from the room's message manager and disposes the bus subscription made in
        // onCreate.
        messageManagerForRoom(roomId)?.removeMessageListener(this)
        lifecycleOwner = null

        LogUtils.info("LiveElbeRia", "unregister rx bus")
        subscription?.dispose()
        subscription = null
    }

    override fun onMessage(message: IMessage) {
        // Both the type code and the class are checked before the message's fields are read.
        if (message.intType == MessageType.IN_ROOM_BANNER_REFRESH_MESSAGE.intType) {
            if(message is InRoomBannerRefreshMessage) {
                // Same positive-bound guard as the bus path, since nextInt would throw otherwise.
                if (message.maxDelaySeconds <= 0) {
                    return;
                }
                val delayTime = Random().nextInt(message.maxDelaySeconds);
                Observable.just(1).delay(delayTime.toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // roomId and isFirstConsume are read when the timer fires, not when the
                        // message arrives; the position comes from the message.
                        queryBanner(roomId, isFirstConsume, message.position)
                    }
                    .`as`(AutoDisposeHelper.bind(lifecycleOwner))
                    .subscribe()
            }
        }
    }

    /**
     * Kept as a class so each filter captures its own roomId and position.
     */
    private class BannerFilter(
            private val roomId: Long?,
            private val position: Int
    ) : Predicate<BannerData> {
        override fun test(bannerData: BannerData): Boolean {
            return bannerData.roomId == roomId && isEitherZeroOrEqual(position, bannerData.position)
        }
    }

    /**
     * Logs the failure under this class's tag; nothing is emitted to bannerSubject for that
     * request.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            LogUtils.errorThrowable("InRoomBannerManager", throwable)
        }
    }

    private companion object {

    }
}
