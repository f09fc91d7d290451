/*
 * Picks one of three user-info layouts for a live room and forwards init, load, unload, recycle
 * and destroy to a UserInfoElementManager. onInit must run before onBind, because it creates the
 * manager; the manager calls do nothing while it is null. On bind, the widget observes two
 * keyboard-status keys in the DataCenter so it can hide its container while the keyboard is shown.
 * Outside portrait it also subscribes to landscape root view changes. View preparation is deferred
 * to a task queued on the room view model's widget load scheduler. Each method first calls
 * PatchProxy.proxy and returns early when that result is supported.
 */
package com.bytedance.android.live.room.navi.userinfo.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.logging.LogUtils
import app.task.BaseTask
import app.common.util.isAudioLive
import app.common.util.isMediaLive
import app.common.util.isScreenRecordLive
import app.common.util.isVideoLive
import app.common.util.ScreenUtils2
import app.navi.userinfo.listener.RoomEnterConsumer
import app.navi.userinfo.listener.WidgetEventConsumer
import room.userinfo.element.UserInfoElementManager
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.LandscapeRootViewChangeEvent
import app.room.widget.listener.WidgetCallback
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements Observer<KVData> so the DataCenter can deliver keyboard-status changes to onChanged.
 */
class LiveNewRoomUserInfoWidget : RoomRecyclableWidget(), Observer<KVData> {
    /**
     * Created in onInit and reached only through safe calls, so lifecycle calls before onInit, or
     * after onDestroy clears it, do nothing.
     */
    var elementManager: UserInfoElementManager? = null

    override fun getLayoutId(): Int {
        val layoutResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32441)
        if (layoutResult.isSupported) {
            return layoutResult.result as Int
        }
        // A second PatchProxy check with its own id can decide the broadcast choice; otherwise the
        // choice is true for video, screen-record, audio or media live when isAnchor is false.
        val broadcastResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32437)
        val showBroadcastLayout = if (broadcastResult.isSupported) {
            broadcastResult.result as Boolean
        } else if ((isVideoLive(dataCenter) || isScreenRecordLive(dataCenter) || isAudioLive(dataCenter) || isMediaLive(dataCenter)) &&
            !isAnchor(dataCenter)
        ) {
            true
        } else {
            false
        }
        // Branch order sets precedence: broadcast beats the new feed style, which beats the
        // default. For example, a video live room that is also in the new feed style still gets
        // the broadcast layout.
        return when {
            showBroadcastLayout -> {
                LogUtils.debug("LiveNewRoomUserInfoWidget", "getLayoutId：garvinia_module_live_room_user_info_broadcast_new")
                R.layout.garvinia_module_live_room_user_info_broadcast_new
            }
            // Either the new feed style check or isNewStyleForTTLite selects the new_style layout;
            // IRoomService is looked up once for each check.
            ServiceLocator.getService(IRoomService::class.java).isNewFeedStyle(dataCenter) || ServiceLocator.getService(IRoomService::class.java).isNewStyleForTTLite(dataCenter) -> {
                LogUtils.debug("LiveNewRoomUserInfoWidget", "getLayoutId：garvinia_module_live_room_user_info_new_style_new")
                R.layout.garvinia_module_live_room_user_info_new_style_new
            }
            else -> {
                LogUtils.debug("LiveNewRoomUserInfoWidget", "getLayoutId：garvinia_module_live_room_user_info_new")
                R.layout.garvinia_module_live_room_user_info_new
            }
        }
    }

    // Reads the anchor flag and the room, yet always reports false.
    private fun isAnchor(dataCenter: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 32442)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (dataCenter != null) {
            val isAnchor = dataCenter.get("data_is_anchor", false)
            val room = dataCenter.get<Room?>("data_room", null)
        }
        return false
    }

    override fun onInit(objects: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 32445).isSupported) {
            return
        }
        // The manager receives the same init arguments the widget got.
        elementManager = UserInfoElementManager(this).apply {
            onWidgetInit(objects)
        }
    }

    override fun onBind(objects: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 32446).isSupported) {
            return
        }
        // Elements load before any observer is registered and before the preparation task is
        // queued.
        elementManager?.apply {
            onWidgetLoad()
        }
        // Observer and event registration sit behind a separate PatchProxy id, so they can be
        // skipped while the rest of onBind still runs.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32438).isSupported) {
            // Both keys are registered here, and onChanged accepts exactly these two keys;
            // onReleaseData removes this observer again.
            dataCenter.observeForever("data_keyboard_status", this)
                .observeForever("data_keyboard_status_douyin", this)
            // The landscape subscription is made only if the widget is outside portrait at bind
            // time; events are observed on the main thread and go to a WidgetEventConsumer built
            // around this widget.
            if (!isPortrait()) {
                val widgetEventConsumer = WidgetEventConsumer<Any>(this)
                if (!PatchProxy.proxy(arrayOf<Any?>(LandscapeRootViewChangeEvent::class.java, widgetEventConsumer), this, changeQuickRedirect, false, 32447).isSupported) {
                    EventBus.getInstance().observeMain(LandscapeRootViewChangeEvent::class.java).observeOn(
                        AndroidSchedulers.mainThread()
                    )
                        .`as`(autoDispose()).subscribe(widgetEventConsumer)
                }
            }
        }
        // Queues the deferred view preparation last, after loading and registration.
        checkUserInfoListener()
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32448).isSupported) {
            return
        }
        // Unregisters the keyboard observer before the elements are unloaded.
        dataCenter?.removeObserver(this)
        elementManager?.apply {
            onWidgetUnLoad()
        }
    }

    override fun onChanged(value: KVData?) {
        // Skips the update when the view is no longer valid or the value is null.
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 32449).isSupported || !isViewValid || value == null) {
            return
        }
        val data = value
        if (TextUtils.isEmpty(data.key)) {
            return
        }
        val key = data.key
        // The payload is read as a nullable Boolean: null leaves visibility unchanged, true hides
        // the container with GONE, and false shows it.
        if (key != "data_keyboard_status" && key != "data_keyboard_status_douyin") {
            return
        }
        (data.getData() as Boolean?)?.let { isShowKeyboard ->
            UIUtils.setViewVisibility(containerView, if (isShowKeyboard) View.GONE else View.VISIBLE)
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32450).isSupported) {
            return
        }
        // The superclass is destroyed before the manager.
        super.onDestroy()
        elementManager?.apply {
            onWidgetDestroy()
        }
        // The manager reference is dropped only when initialized is false; otherwise it is kept.
        if (!initialized) {
            elementManager = null
        }
    }

    override fun onRecycle() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32443).isSupported) {
            return
        }
        elementManager?.apply {
            // Recycling only notifies the manager and, unlike onDestroy, keeps elementManager.
            onWidgetNotifyDestroy()
        }
    }

    fun onCreateAnimator(): Animator? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32436)
        if (result.isSupported) {
            return result.result as Animator?
        }
        // When the setting is on, the content fades from alpha 0 to 1 over 200 ms, and the
        // animator is already started when it is returned; otherwise null is returned.
        return if (LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_ANCHOR.value) {
            ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).apply {
                duration = 200
                start()
            }
        } else {
            null
        }
    }

    fun getPageTag(): String = "a100.a100.a312"

    fun onEvent(event: LandscapeRootViewChangeEvent) {
        // Returns early in portrait or when contentView is null.
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 32440).isSupported || isPortrait() || contentView == null) {
            return
        }
        containerView.apply {
            // Turns off child and padding clipping on the container so the content can draw past
            // its bounds.
            clipChildren = false
            clipToPadding = false
        }
        // Only the first margin is computed, as 2 dp converted to pixels; the other three
        // arguments are passed as -3.
        UIUtils.updateLayoutMargin(contentView, ScreenUtils2.dpToPxInt(2f), -3, -3, -3)
    }

    private fun onWidgetPrepareView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32439).isSupported) {
            return
        }
        elementManager?.onWidgetPrepareView()
        // A RoomEnterConsumer built on this widget is handed to consumeRoom after the manager
        // prepares its views.
        consumeRoom(RoomEnterConsumer<Room>(this))
    }

    private fun checkUserInfoListener() {
        // The task prepares the views and then marks itself done with setDone(true).
        val task = object : BaseTask("live_room_user_info_widget") {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32434).isSupported) {
                    return
                }
                this@LiveNewRoomUserInfoWidget.onWidgetPrepareView()
                setDone(true)
            }
        }
        // If roomViewModel or its scheduler is null, no task is queued and onWidgetPrepareView
        // never runs.
        roomViewModel?.widgetLoadTaskScheduler?.observe { it ->
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 32433).isSupported) {
                return@observe
            }
            it.onSuccess(
                task,
                object : app.room.widget.listener.WidgetCallback {
                    // On success the content becomes INVISIBLE rather than GONE, so it keeps its
                    // layout space.
                    override fun onSuccess() {
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32432).isSupported) {
                            return
                        }
                        UIUtils.setViewVisibility(this@LiveNewRoomUserInfoWidget.contentView, View.INVISIBLE)
                    }

                    // On failure the content is made VISIBLE.
                    override fun onFailure() {
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32431).isSupported) {
                            return
                        }
                        UIUtils.setViewVisibility(this@LiveNewRoomUserInfoWidget.contentView, View.VISIBLE)
                    }
                }
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
