package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku

import android.content.Context
import android.view.ViewGroup
import app.barrage.controller.BarrageController2
import app.common.util.rx.Loader
import app.danmaku.vs.ui.PlaybackDanmakuController
import app.live.banner.WidgetUtils
import app.live.chatroom.proto.MessageInfo
import app.live.config2.BarrageStyle
import app.live.message.BaseMessage
import app.live.room.VsPlayerContext
import app.vs.barrage.creator.BarrageDispatcher
import barrage.render.BarrageItem
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.barrage.view.BarrageLayout
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import live.vs.barrage.filter.VSBarrageSettingDataContext
import live.vsdanmaku.style.BarrageSettings
import message.type.MessageType

class VSDanmakuWidget : LiveRecyclableWidget(), PlaybackDanmakuController.PlaybackCallbacks {

    @JvmField
    var barrageController: BarrageController2? = null
    private var barrageLayout: BarrageLayout? = null
    private val playbackController = PlaybackDanmakuController()
    private var barrageDispatcher: BarrageDispatcher? = null
    private var messageManager: IMessageManager? = null

    /** Each chat of the episode runs as a barrage over the video. */
    private val messageListener = OnMessageListener { message ->
        val info = (message as? BaseMessage)?.let { MessageInfo.FACTORY.createMessage(it) }
        val barrage = info?.let { barrageDispatcher?.createBarrage(it, barrageSettings()) }
        if (barrage != null) barrageController?.addBarrage(barrage, false)
    }

    override fun onInit(args: Array<out Any?>?) {
        val layout = BarrageLayout(context)
        containerView?.addView(
            layout,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val config = BarrageController2.DanmakuConfig(
            UIUtils.dip2Px(context, 30f).toInt(), 0, UIUtils.dip2Px(context, 61f).toInt(), 5000
        )
        val controller = BarrageController2(layout, config, false, object : BarrageController2.SpeedStrategy {
            override fun getSpeed(barrage: BarrageItem): Float = 1f
        })
        layout.addBarrage(controller)
        barrageLayout = layout
        barrageController = controller
        barrageDispatcher = BarrageDispatcher(context)
    }

    /** The episode's messages come from its seek message manager (a replay's by its play time). */
    override fun onBind(args: Array<out Any?>?) {
        playbackController.attachView(this)
        messageManager = VsPlayerContext.findByCenter(dataCenter)?.seekMessageManager?.value
        messageManager?.addMessageListener(MessageType.CHAT.intType, messageListener)
        messageManager?.addMessageListener(MessageType.VS_CHAT.intType, messageListener)
    }

    override fun onReleaseData() {
        messageManager?.removeMessageListener(messageListener)
        messageManager = null
        playbackController.detachView()
        clearDanmaku()
    }

    override fun stopDanmaku() {
        barrageController?.pause2()
    }

    override fun clearDanmaku() {
        barrageController?.release()
    }

    override fun resumeDanmaku() {
        barrageController?.resume2()
    }

    override fun switchToSeekMode() {
        clearDanmaku()
    }

    override fun switchToLiveMode() {
        clearDanmaku()
    }

    /** The viewer's barrage setting (its default until one is set), as the barrage makers take it. */
    private fun barrageSettings(): BarrageSettings {
        val barrageSetting = VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value ?: BarrageStyle.getDefaultStyleSetting()
        return BarrageSettings(barrageSetting.barrageArea, barrageSetting.fontSize, barrageSetting.alpha, barrageSetting.isGiftOpen, barrageSetting.speed, barrageSetting.isMaskEnable)
    }

    override fun getLogTag() = WidgetUtils.getClassName(this)

    override fun showError(throwable: Throwable?) {
        WidgetUtils.logError(this, throwable)
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    override fun <T> createLoader(): Loader<T>? = null
}
