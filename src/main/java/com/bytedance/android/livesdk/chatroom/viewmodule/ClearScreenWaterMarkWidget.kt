/*
 * Shows a watermark based on the room owner, chosen by the WATER_MARK_TYPE setting: 0 hides the
 * container, 1 uses the avatar-and-name layout, 2 puts the owner's nickname in the plain-text
 * layout, and null or any other value gets the plain-text layout with nothing filled in. On every
 * bind it also subscribes to FlagEvent2 on the main thread. A true flag starts a 60-second tick
 * that is tracked in `disposable`. A false flag, under type 2 only, stops that tick and schedules
 * a refresh 400 ms later. Every subscription goes into `disposables`, which onReleaseData clears
 * together with the animator.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import app.ui.util.IntervalTimer
import app.events.EventBus
import app.common.image.ImageLoader
import app.live.events.FlagEvent2
import lib.live.sdk.feature.chatroom.watermark.DelayedRefreshConsumer
import lib.live.sdk.feature.chatroom.watermark.TickConsumer
import lib.live.sdk.feature.chatroom.watermark.TickErrorHandler
import lib.live.sdk.feature.chatroom.watermark.TickMapper

class ClearScreenWaterMarkWidget : LiveRecyclableWidget() {
    /**
     * If it has been set, it is cancelled in onReleaseData.
     */
    var animator: ViewPropertyAnimator? = null
    /**
     * Non-null means a tick is running, which startTick relies on to avoid starting a second
     * interval.
     */
    var disposable: Disposable? = null
    /**
     * Holds the event subscription, the tick and the delayed refreshes, so that one clear() in
     * onReleaseData stops them all.
     */
    val disposables = CompositeDisposable()

    override fun onInit(vararg args: Any?) {
    }

    object ErrorLogConsumer : Consumer<Throwable> {

        /**
         * Logs only the message, which may be null for some throwables.
         */
        override fun accept(th: Throwable) {
            Logger.e(th.message)
        }
    }

    /**
     * Does nothing unless the type is 2. It ends any running tick and nulls the field, so a later
     * true flag can start a new tick, then passes control to DelayedRefreshConsumer 400 ms later
     * on the main thread.
     */
    private fun refreshWatermark() {
        val value = LiveSettingKeys.WATER_MARK_TYPE.value
        if (value != null && value == 2) {
            val disposable = this.disposable
            if (disposable != null) {
                disposable.dispose()
            }
            this.disposable = null
            // The timer is added to `disposables`, so releasing the widget within the 400 ms
            // cancels the pending refresh.
            this.disposables.add(Observable.timer(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(DelayedRefreshConsumer(this)))
        }
    }

    override fun onReleaseData() {
        // clear(), unlike dispose(), leaves the composite usable, so the next bind can add to it
        // again.
        this.disposables.clear()
        val disposable = this.disposable
        if (disposable != null && !disposable.isDisposed) {
            val disposable2 = this.disposable
            if (disposable2 != null) {
                disposable2.dispose()
            }
        }
        // Cleared so that the tick can be started again when the widget is bound again
        this.disposable = null
        val viewPropertyAnimator = this.animator
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel()
        }
    }

    /**
     * For example, type 1 gets the avatar layout, while 0, 2, null or 3 get the plain-text layout.
     */
    override fun getLayoutId(): Int {
        val value = LiveSettingKeys.WATER_MARK_TYPE.value
        if (value == null || value != 1) {
            return R.layout.garvinia_widget_water_mark_pure_text
        }
        return R.layout.garvinia_widget_water_mark
    }

    override fun onBind(vararg args: Any?) {
        val value = LiveSettingKeys.WATER_MARK_TYPE.value
        // A null setting does not equal 0, so it takes this branch; since it is neither 1 nor 2,
        // no view is filled.
        if (value == null || value != 0) {
            var str: String? = null
            if (value == null || value != 1) {
                if (value != null && value == 2) {
                    // With no room or no owner, `str` stays null and the TextView shows empty
                    // text.
                    val room: Room? = this.dataCenter.get("data_room", null)
                    val user: User? = room?.getOwner()
                    if (user != null) {
                        str = user.getNickName()
                    }
                    val textView = this.contentView.findViewById(R.id.tv_water_mark) as TextView?
                    if (textView != null) {
                        textView.setText(str)
                    }
                }
            } else {
                val room2: Room? = this.dataCenter.get("data_room", null)
                val user2: User? = room2?.getOwner()
                // With no owner, the avatar model passed to ImageLoader is null.
                ImageLoader.showModel(findViewById(R.id.water_mark_avatar) as ImageView?, user2?.getAvatarThumb())
                val textView2 = this.contentView.findViewById(R.id.tv_water_mark_name) as TextView?
                if (textView2 != null) {
                    // `str` is always null at this point, so a missing owner leaves the name
                    // empty.
                    textView2.setText(if (user2 != null) user2.getNickName() else str)
                }
            }
        } else {
            val containerView = this.containerView
            // 8 is View.GONE. The event subscription below is still made for type 0.
            containerView.visibility = 8
        }
        // Subscribes on every bind whatever the type: a true flag calls startTick, and a false
        // flag calls refreshWatermark, which acts only for type 2.
        this.disposables.add(EventBus.getInstance().observeMain(FlagEvent2::class.java).subscribe(Consumer<FlagEvent2> { flagEvent2 ->
            if (!flagEvent2.flag) {
                refreshWatermark()
            } else {
                startTick()
            }
        }, ErrorLogConsumer))
    }

    /**
     * The null check means repeated true flags start at most one interval. It first fires after 60
     * s and then every 60 s, each value mapped by TickMapper, delivered on the main thread to
     * TickConsumer, with errors going to TickErrorHandler.
     */
    private fun startTick() {
        if (this.disposable == null) {
            val subscribe = IntervalTimer.interval(60L, 60L, TimeUnit.SECONDS).map(TickMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(TickConsumer(this), TickErrorHandler.INSTANCE)
            this.disposable = subscribe
            this.disposables.add(subscribe)
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a122"
    }
}
