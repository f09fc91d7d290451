/*
 * Shows one combo view at a time for incoming gift messages inside a tray container, driven by two
 * view model streams: messages and banner state. A message in the Ready state builds or reuses the
 * combo view, reports the tray height through the cast-state dispatcher and binds panel callbacks.
 * Those callbacks send GiftState events back into the view model. A banner state change tears the
 * view down and starts a 300 ms timer. The container's bottom margin is computed from bottomHeight
 * and giftOffset, which onWidgetChanged and the interactive-widget data key update; widget info
 * that arrives before the content view exists is held in pendingInfo and applied in onBind.
 */
package com.bytedance.android.livesdk.gift.vs.tray.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.info.WidgetInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.common.util.ScreenUtils2
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import app.gift.danmaku.callback.GiftPanelCallback
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.gift.tray.TrayListener
import app.gift.message3.RoomUtils
import app.gift.bitmap.GiftComboView
import app.gift.bitmap.TrayEventConsumer
import app.gift.panel.vm.BannerState
import app.gift.panel.vm.GiftState
import app.gift.panel.vm.GiftPanelViewModel
import app.live.list.model.TorlaRexHeightEvent
import app.live.room.VsPlayerContext

/**
 * @Description: VS直播间礼物托盘
 */

class VSGiftTrayWidget : LiveRecyclableWidget(), Observer<KVData?>, TrayListener,
    ViewModelProvider.Factory {

    /**
     * The widget passes itself as the factory, so the view model is built by create with this
     * widget's dataCenter.
     */
    private val viewModel by lazy {
        getViewModel(
            GiftPanelViewModel::class.java, this
        )
    }

    private var giftView: GiftComboView? = null

    private val normalGiftViewParent by lazy { findViewById(R.id.gift) as FrameLayout }

    /**
     * Read once on first use; it defaults to true when the dataCenter or the key is missing, and
     * later changes are not seen.
     */
    private val portraitFlag by lazy {
        dataCenter?.get(
            "data_is_portrait", true) ?: true
    }

    private val vsShownFlag by lazy {
        VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value ?: false
    }

    /**
     * Base for the bottom margin in pixels; onWidgetChanged replaces it only when the new value
     * passes its minimum check.
     */
    private var bottomHeight: Float = ScreenUtils2.dpToPx( 477f)

    private var pendingInfo: WidgetInfo? = null

    private var hideDisposable: Disposable? = null

    //互动组件显示时的布局偏移
    private var giftOffset: Float = 0f


    override fun getLayoutId(): Int = R.layout.garvinia_widget_vs_gift_tray

    override fun onInit(vararg objects: Any?) {

    }

    /**
     * Maps combo view callbacks to view model events: shown to Success, hidden to Loading,
     * released to Error.
     */
    private val closeListener = object : GiftPanelCallback {
        override fun onShow() {
            viewModel.dispatchEvent(GiftState.Success)
        }

        override fun onHide() {
            viewModel.dispatchEvent(GiftState.Loading)
        }

        override fun onRelease() {
            viewModel.dispatchEvent(GiftState.Error)
        }
    }

    override fun onBind(vararg objects: Any?) {
        viewModel.messageLiveData.observe(this, Observer {
            updateGiftState(it)
        })
        viewModel.stateLiveData.observe(this, Observer { amputation(it) })
        dataCenter?.observe("data_vs_interactive_widget_shown", this, true)

        //设置初始化显示状态
        val vsShownFlag: Boolean = vsShownFlag
        // When true, the tray container starts hidden, but messages are still observed.
        if (vsShownFlag) {
            normalGiftViewParent.visibility = View.GONE
        } else {
            normalGiftViewParent.visibility = View.VISIBLE
        }
        // Applies widget info that arrived while the content view did not yet exist.
        val pendingInfo1 = pendingInfo
        if (pendingInfo1 != null) {
            onWidgetChanged(pendingInfo1)
        }

        if (RoomUtils.isInteractive(dataCenter)) {
            viewModel.init()
        }
    }

    /**
     * Releases and detaches the combo view, stops observing the data key, cancels any pending hide
     * timer and drops stored widget info.
     */
    override fun onReleaseData() {
        giftView?.apply {
            release()
            normalGiftViewParent.removeView(this)
        }
        giftView = null
        viewModel.dispatchEvent(GiftState.Loading)
        dataCenter?.removeObserver(this)
        hideDisposable?.dispose()
        pendingInfo = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GiftPanelViewModel(dataCenter) as T
    }

    @MainThread
    private fun updateGiftState(msg: GiftMessage?) {
        if (msg == null) {
            return
        }
        // Private messages, primary mode and landscape all reset the view model and show nothing.
        if (msg.isPrivate || RoomUtils.isPrimaryModeOn(dataCenter)) {
            viewModel.reset()
            return
        }
        if (!portraitFlag) {
            viewModel.reset()
            return
        }
        // Only Ready builds a new combo, and Visible or Shown can only raise the count; every
        // other state ignores the message.
        when (viewModel.stateLiveData.value) {
            BannerState.Ready -> {
                viewModel.dispatchEvent(GiftState.Empty)
                if (giftView == null) {
                    giftView = GiftComboView(context, null, 0)
                } else {
                    giftView?.reset()
                }
                // The view is removed before it is added because addView throws when the child
                // already has a parent, which happens when a view is reused.
                normalGiftViewParent.removeView(giftView)
                val giftInfo = msg.gift
                val giftType = giftInfo.giftType
                // The combo counter is shown for every gift type except 2 and 4.
                giftView?.showCombo = giftType != 2 && giftType != 4
                giftView?.setGiftMessage(msg)
                giftView?.moveTo(-normalGiftViewParent.width, 0)
                normalGiftViewParent.addView(giftView)
                var height = 0f
                // The reported height is 57dp while an interactive widget offset is active and
                // 70dp otherwise.
                if (giftOffset > 0f) {
                    height = ScreenUtils2.dpToPxInt(57f).toFloat()
                } else {
                    height = ScreenUtils2.dpToPxInt(70f).toFloat()
                }
                dataCenter?.hashCode()?.let { CastStateObserver.getDispatcher(it) }?.dispatch(
                    TorlaRexHeightEvent(height, "key_gift_tray_widget")
                )
                giftView?.bindPanel(closeListener)
                return
            }
            BannerState.Visible, BannerState.Shown -> {
                // 只更新combo数字
                val isSameMessage = giftView?.isSameMessage(msg)
                // A message that does not match the displayed one is dropped while a combo is
                // visible.
                if (isSameMessage == true) {
                    viewModel.dispatchEvent(GiftState.Empty)
                    giftView?.updateComboCount(msg.totalCount)
                }
                return
            }
            else -> {}
        }
    }

    @MainThread
    private fun amputation(state: BannerState?) {
        // In Ready, any displayed combo is released and removed, then TrayEventConsumer runs after
        // 300 ms on the main thread, replacing any earlier timer; any other state only cancels the
        // timer. The view model is reset in every case.
        when (state) {
            BannerState.Ready -> {
                giftView?.let {
                    it.release()
                    normalGiftViewParent.removeView(it)
                }
                giftView = null
                hideDisposable?.dispose()
                hideDisposable = Observable.timer(
                    300L,
                    TimeUnit.MILLISECONDS
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TrayEventConsumer(this))
            }

            else -> {
                hideDisposable?.dispose()
            }
        }
        viewModel.reset()
    }

    fun updateBottomMargin() {
        val lp = normalGiftViewParent.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            // Example: bottomHeight 1000px, giftOffset 200px and 3dp equal to 9px give a margin of
            // 1000 - 200 + 9 = 809px; with no offset the margin is 1000px.
            lp.bottomMargin =
                (if (giftOffset > 0f) bottomHeight - giftOffset + ScreenUtils2.dpToPxInt(3f) else bottomHeight).toInt()
        }
        // Setting the layout params again makes the new margin take effect.
        normalGiftViewParent.layoutParams = lp
    }

    override fun onChanged(kvData: KVData?) {
        if (kvData == null || TextUtils.isEmpty(kvData.key)) {
            return
        }
        when (kvData.key) {
            "data_vs_interactive_widget_shown" -> {
                val pair = kvData.getData() as Pair<Boolean, Int>?
                if (pair != null) {
                    // The pair's first value says whether the interactive widget is shown and its
                    // second value is the offset; when it is not shown, the offset returns to 0.
                    giftOffset = if (pair.first) pair.second.toFloat() else 0f
                    updateBottomMargin()
                }
            }
        }
    }

    override fun onGiftData(message: app.live.message.GiftMessage) {
    }

    override fun onWidgetChanged(info: WidgetInfo) {
        if (contentView == null) {
            pendingInfo = info
            return
        }
        // A false or missing entry leaves the current giftOffset unchanged here.
        val data = dataCenter?.get("data_vs_interactive_widget_shown", null)  as Pair<Boolean, Int>?
        if (data?.first == true) {
            giftOffset = data.second.toFloat()
        }
        // Example: a content height of 600px at density 3 gives 600 - 39 = 561px, which is
        // accepted; any result under 50dp is ignored and the previous bottomHeight is kept.
        val bottom = info.contentViewHeight - ScreenUtils2.dpToPx(13f)
        if (bottom < ScreenUtils2.dpToPx(50f)) {
            return
        }
        bottomHeight = bottom
        updateBottomMargin()
    }

}
