/*
 * Shows live-room sticker decorations (MicSeat entries) inside this widget's content view and
 * keeps the area they may occupy in step with PK state. The presenter hands over a list through
 * showTimetable, which shows each decoration on the content view's queue. Showing a decoration
 * first replaces any view of the same type and computes the screen bounds once. Logged-in
 * appointment decorations then fetch their appointment status; all others go to
 * onDecorationHidden. DataCenter changes for PK state push new bounds to every sticker view,
 * keyboard changes toggle the container, and RoomResult events hide or show the content. onCreate
 * registers these listeners and onDestroy tears them down.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.api.AppointmentApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.message.presenter.StickerTimetablePresenter
import app.live.events.ValuePayload
import app.live.events.RoomResult
import app.live.banner.StickerSuccessConsumer
import app.live.banner.StickerErrorConsumer
import app.live.banner.WidgetUtils
import app.live.fans.widget.DecorationView
import app.live.callback.StreamState
import app.broadcast.resolution.LiveScheduledInfo
import app.common.util.ScreenUtils2
import app.common.util.isPortrait
import app.common.util.rx.Loader
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.live.model3.MicSeat
import app.events.EventBus
import live.util2.LiveUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Abstract base that does nothing to add to stickerViews. Subclasses extend it through the open
 * hooks, which are all empty here except adjustContentBottom, which returns its input.
 */
abstract class StickerWrapperWidget : LiveWidget(), StickerTimetablePresenter.TimetableView, Observer<KVData?> {
    /**
     * Set by the first adjustSize and never cleared here, so the bounds are computed only once per
     * widget.
     */
    private var decorationShown = false
    /**
     * lateinit, and onDestroy and removeDecoration for type 1 both call it. If it is unassigned
     * when either runs, Kotlin throws UninitializedPropertyAccessException.
     */
    open lateinit var mPresenter: StickerTimetablePresenter
    /**
     * Zero when the room has no owner.
     */
    protected var ownerId: Long = 0
    /**
     * Holds at most one pending appointment status request, because starting a new one disposes
     * the previous one.
     */
    private var appointmentDisposable: Disposable? = null
    protected var liveScheduledInfo: LiveScheduledInfo? = null
    /**
     * Replaced in onCreate by the room stored in DataCenter.
     */
    protected var room: Room = Room()

    // callback
    protected var callback: DecorationCallback? = null

    // bounds under pk
    protected var pkBounds = intArrayOf(0, 0, 0, 0)

    // full screen bounds
    val fullScreenBounds = intArrayOf(0, 0, 0, 0)
    /**
     * Views are matched by getType, and removeDecoration removes each match from both this list
     * and the content view.
     */
    protected val stickerViews = arrayListOf<DecorationView>()
    /**
     * The body is posted to contentView, so the decorations are shown from the view's message
     * queue rather than inside this call. onDecorationsPosted runs once, after every decoration in
     * the list has been handled.
     */
    override fun showTimetable(decorationList: List<MicSeat>) {
        if (PatchProxy.proxy(arrayOf(decorationList), this, changeQuickRedirect, false, 45020).isSupported) {
            return
        }
        contentView.post {
            for (decoration in decorationList) {
                showDecoration(decoration, true)
                onDecorationAdded(decoration)
            }
            onDecorationsPosted()
        }
    }

    /**
     * Returns a two-element array holding the screen width followed by the screen height, as
     * reported by UIUtils.
     */
    override fun getStickerIds(): IntArray {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45005)
        if (proxy.isSupported) {
            return proxy.result as IntArray
        }
        return intArrayOf(UIUtils.getScreenWidth(context), UIUtils.getScreenHeight(context))
    }

    open fun onDecorationsPosted() {}

    /**
     * Returns without effect while the view is invalid. showTimetable always passes
     * checkAppointment as true.
     */
    protected open fun showDecoration(decoration: MicSeat, checkAppointment: Boolean) {
        if (PatchProxy.proxy(arrayOf(decoration, checkAppointment), this, changeQuickRedirect, false, 45015).isSupported) {
            return
        }
        if (!isViewValid) {
            return
        }
        // Uses the default checkAppointment of true, so showing a type 1 decoration also calls
        // mPresenter.onRelease.
        removeDecoration(decoration)
        adjustSize()
        val isLogin = ServiceLocator.getService(IUserService::class.java).user().isLogin
        // An appointment decoration takes the network path only when the user is logged in.
        // Otherwise it goes to onDecorationHidden, exactly like a non-appointment decoration.
        if (decoration.isAppointment && checkAppointment && isLogin) {
            // Cancels a still-running request so that an older status result cannot be delivered
            // after a newer decoration.
            appointmentDisposable?.takeIf { !it.isDisposed }?.dispose()
            appointmentDisposable = LiveUtils.createApi(AppointmentApi::class.java)
                .getAppointmentStatus(decoration.reservation.appointmentId)
                .compose(RxTransformers.applySchedulers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    StickerSuccessConsumer(this, decoration, true),
                    StickerErrorConsumer(this, decoration, true)
                )
        } else {
            onDecorationHidden(decoration, true)
        }
    }

    /**
     * Observes the event type on EventBus's main-thread stream, and wraps the subscription with
     * autoDispose() rather than storing a Disposable.
     */
    protected fun <T> subscribeEvent(clazz: Class<T>, consumer: Consumer<in T>) {
        if (PatchProxy.proxy(arrayOf(clazz, consumer), this, changeQuickRedirect, false, 45007).isSupported) {
            return
        }
        EventBus.getInstance().observeMain(clazz)
            .`as`(autoDispose())
            .subscribe(consumer)
    }

    open fun onDecorationHidden(decoration: MicSeat, checkAppointment: Boolean) {
        if (PatchProxy.proxy(arrayOf(decoration, checkAppointment), this, changeQuickRedirect, false, 45006).isSupported) {
            return
        }
    }

    /**
     * Fills both bound arrays as [0, bottom, 0, screenWidth]. For example, a content view at
     * window y 200 with height 1600, and a valid-bottom dimension of 120, gives a bottom of 1680.
     */
    private fun adjustSize() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45021).isSupported) {
            return
        }
        if (!isViewValid || context == null) {
            return
        }
        // Later calls keep the first bounds, even if the layout has changed since.
        if (decorationShown) {
            return
        }
        val location = IntArray(2)
        contentView.getLocationInWindow(location)
        val toffset = location[1]
        val contentBottom = toffset + contentView.height - ScreenUtils2.getDimensionInt(R.dimen.garvinia_decoration_valid_bottom)
        val screenWidth = UIUtils.getScreenWidth(context)
        fullScreenBounds[0] = 0
        fullScreenBounds[1] = contentBottom
        fullScreenBounds[2] = 0
        fullScreenBounds[3] = screenWidth
        // pkBounds may move its bottom through the subclass hook, while fullScreenBounds keeps the
        // unadjusted value.
        val newContentBottom = adjustContentBottom(contentBottom)
        pkBounds[0] = 0
        pkBounds[1] = newContentBottom
        pkBounds[2] = 0
        pkBounds[3] = screenWidth
        decorationShown = true
    }

    protected open fun adjustContentBottom(contentBottom: Int): Int {
        return contentBottom
    }

    protected open fun removeDecoration(decoration: MicSeat, checkAppointment: Boolean = true) {
        if (PatchProxy.proxy(arrayOf(decoration, checkAppointment), this, changeQuickRedirect, false, 45003).isSupported) {
            return
        }
        if (!isViewValid) {
            return
        }
        // Iterates from the end so that removeAt does not shift indices still to be visited. With
        // types [1, 2, 1] and type 1, it removes index 2 and then index 0.
        for (i in stickerViews.indices.reversed()) {
            if (stickerViews[i].getType() == decoration.type) {
                (contentView as ViewGroup).removeView(stickerViews[i])
                stickerViews.removeAt(i)
            }
        }
        // Only type 1 decorations release the presenter, and only when checkAppointment is true.
        if (1 == decoration.type && checkAppointment) {
            mPresenter.onRelease()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_decoration_wrapper
    }

    /**
     * Acts only while the view is valid and the key and data are both present.
     */
    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf(kvData), this, changeQuickRedirect, false, 45009).isSupported) {
            return
        }
        if (isViewValid && kvData != null && !TextUtils.isEmpty(kvData.key) && kvData.getData<Any>() != null) {
            val key = kvData.key
            when (key) {
                "cmd_pk_state_change" -> {
                    val valuePayload = kvData.getData<ValuePayload>()
                    if (PatchProxy.proxy(arrayOf(valuePayload), this, changeQuickRedirect, false, 45004).isSupported) {
                        return
                    }
                    // The !! throws if the payload is not a ValuePayload stored under this key.
                    when (valuePayload!!.type) {
                        0 -> {
                            val durationInfo: StreamState? = ServiceLocator.getService(IInteractService::class.java).getPkService()
                                .getStreamState()
                            if (durationInfo != null) {
                                // Only the bottom changes: stream status plus video height. The
                                // other three entries keep their earlier values.
                                pkBounds[1] = durationInfo.status + durationInfo.videoHeight
                            }
                        }
                        1 -> {
                            // Copies the array, so later writes to pkBounds[1] leave
                            // fullScreenBounds untouched.
                            pkBounds = fullScreenBounds.copyOf()
                        }
                        else -> {
                            // Any other type leaves the sticker views unchanged.
                            return
                        }
                    }
                    // Every current sticker view receives the same pkBounds array instance.
                    for (e in stickerViews) {
                        e.updateValidArea(pkBounds)
                    }
                }
                "data_keyboard_status_douyin" -> UIUtils.setViewVisibility(
                    containerView,
                    if (kvData.getData<Boolean>()!!) View.GONE else View.VISIBLE
                )
                else -> handleKvData(kvData)
            }
        }
    }

    protected open fun handleKvData(kvData: KVData) {
        if (PatchProxy.proxy(arrayOf(kvData), this, changeQuickRedirect, false, 45019).isSupported) {
            return
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45002).isSupported) {
            return
        }
        super.onCreate()
        // The !! throws if DataCenter holds no room under data_room.
        room = dataCenter.get<Room>("data_room", null)!!
        isPortrait(dataCenter)
        ownerId = room.owner?.id ?: 0
        liveScheduledInfo = dataCenter["data_live_scheduled_info", null]
        subscribeEvent(RoomResult::class.java, Consumer<RoomResult> { event: RoomResult ->
            handleRoomEvent(event)
        })
        // observeForever keeps this widget registered until onDestroy calls removeObserver. Keys
        // other than these two reach handleKvData only if something else registers them.
        dataCenter.observeForever("cmd_pk_state_change", this)
            .observeForever("data_keyboard_status_douyin", this)
    }

    // action 30 hides the sticker layer, action 31 shows it again
    private fun handleRoomEvent(event: RoomResult) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 45011).isSupported) {
            return
        }
        when (event.code) {
            30 -> contentView.visibility = View.GONE
            31 -> contentView.visibility = View.VISIBLE
        }
    }

    // 销毁
    public override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45014).isSupported) {
            return
        }
        // The presenter is destroyed and the appointment request disposed after DataCenter stops
        // calling onChanged.
        super.onDestroy()
        dataCenter.removeObserver(this)
        mPresenter.onDestroy()
        disposeAppointment(appointmentDisposable)
    }

    private fun disposeAppointment(disposable: Disposable?) {
        if (PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 45012).isSupported) {
            return
        }
        // Tolerates null and already-disposed requests, so calling it repeatedly is harmless.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    protected open fun onDecorationAdded(decoration: MicSeat) {
        if (PatchProxy.proxy(arrayOf(decoration), this, changeQuickRedirect, false, 45008).isSupported) {
            return
        }
    }

    protected interface DecorationCallback

    public override fun getLogTag(): String {
        return WidgetUtils.getClassName(this)
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(throwable: Throwable) {
        WidgetUtils.logError(this, throwable)
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    /**
     * Always returns null, so this widget provides no loader.
     */
    override fun <T> createLoader(): Loader<T>? = null

    companion object {
        /**
         * The field PatchProxy consults for each method. While it is null, each method runs its
         * own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
