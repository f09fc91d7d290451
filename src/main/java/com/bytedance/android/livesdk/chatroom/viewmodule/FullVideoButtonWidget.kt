package com.bytedance.android.livesdk.chatroom.viewmodule

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import app.common.util.isPortrait
import app.common.util.room
import app.live.banner.FlagResetConsumer
import app.live.banner.FullVideoVisibilityConsumer
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import live.sdk.common.room.utils.layout.LandscapeLayoutHelper

/**
 * The "full video" button of FullVideoButtonLayer (`全屏按钮`), offered to viewers of a landscape
 * (third-party or screenshot) stream watched in portrait: a tap switches the room to landscape.
 * The button follows the room's click-screen flag through FullVideoVisibilityConsumer and, once
 * shown, is taken away again by FlagResetConsumer when its timer ends.
 * Written for the build from those callers (FullVideoButtonLayer, FullVideoVisibilityConsumer,
 * FlagResetConsumer).
 */
class FullVideoButtonWidget : LiveRecyclableWidget() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** How long a shown button stays before the click-screen flag is cleared. */
        private const val SHOW_SECONDS = 3L
    }

    lateinit var buttonView: View

    /** Whether the room allows the button at all; refreshed before each show. */
    @JvmField
    var buttonEnabled = false

    /** When the click-screen flag last changed the button, for FullVideoVisibilityConsumer's 500 ms check. */
    @JvmField
    var lastToggleTime = 0L

    private val disposables = CompositeDisposable()
    private var hideTimer: Disposable? = null

    override fun getLayoutId(): Int = R.layout.r42_layers_full_video_button

    override fun onInit(args: Array<out Any?>?) {
        buttonView = findViewById(R.id.r42_full_video_button)
        buttonView.setOnClickListener {
            (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            updateButtonState(false)
        }
    }

    override fun onBind(args: Array<out Any?>?) {
        val model = LiveRoomViewModel.getOrCreate(dataCenter)
        refreshButton()
        if (model != null) {
            disposables.add(model.isShowFullScreenUIByClickScreen2.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FullVideoVisibilityConsumer(this)))
        }
    }

    /** The button is allowed for a landscape room watched in portrait. */
    fun refreshButton() {
        val center = dataCenter
        buttonEnabled = center != null && LandscapeLayoutHelper.isLandscapeRoom(center.room()) &&
            isPortrait(center)
    }

    /**
     * Shown: the hide timer starts, and FlagResetConsumer clears the click-screen flag when it
     * ends; hidden: the button goes away and the timer stops.
     */
    fun updateButtonState(show: Boolean) {
        val model = LiveRoomViewModel.getOrCreate(dataCenter)
        hideTimer?.dispose()
        hideTimer = null
        if (show) {
            hideTimer = Observable.timer(SHOW_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FlagResetConsumer(this, model))
        } else {
            buttonView.visibility = View.GONE
        }
    }

    override fun onReleaseData() {
        hideTimer?.dispose()
        hideTimer = null
        disposables.clear()
        buttonView.visibility = View.GONE
    }
}
