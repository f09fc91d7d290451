/*
 * Abstract FrameLayout base for a gift tray: subclasses supply showing, hiding and state handling,
 * while the base holds the idle listener, the DataCenter and a container visibility flag.
 * canShowTray ORs three checks, and each check reads a tray position from the RoomSeatLayout
 * singleton and needs its height to be exactly 2 plus its own gate or setting. Each method with a
 * body first calls PatchProxy with its own constant; when the returned result is supported, that
 * result or an early return replaces the body.
 */
package app.gift.tray2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.gift.danmaku.callback.GiftEventListener
import app.gift.danmaku.callback.GiftCallback
import app.gift.message2.GiftInfo
import app.live.feature.check.KtvFenneVanGate
import app.live.feature.check.MultiPkOptGate
import app.live.message.GiftMessage
import app.live.room.RoomSeatLayout
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 通用礼物托盘基类
 *
 * 职责：
 * 1. 定义礼物托盘的公共接口
 * 2. 持有数据中心、空闲状态监听与容器可见性标记
 * 3. 委托给子类实现具体的 UI 逻辑
 */
abstract class BaseGiftTrayView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Delegates with defStyleAttr 0, giving the two-argument form that Android uses when inflating
     * a view from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /** 托盘空闲状态监听 */
    open var onGiftTrayIdleStateListener: GiftCallback? = null

    /** 数据中心 */
    open var dataCenter: DataCenter? = null

    /** 容器可见性标记 */
    open var containerVisible: Boolean = true

    // ====================================================================
    // 抽象方法 - 子类必须实现
    // ====================================================================

    /**
     * 展示礼物托盘
     */
    abstract fun showTray()

    /**
     * 隐藏礼物托盘
     */
    abstract fun hideTray()

    /**
     * 判断托盘是否正在显示
     */
    abstract val isTrayShowing: Boolean

    /**
     * 更新托盘状态
     *
     * @param state 状态标识
     * @param user 用户信息
     */
    abstract fun updateTrayState(state: Int, flag1: Boolean, flag2: Boolean, user: User?)

    /**
     * 发送礼物通知
     */
    abstract fun onGiftSent()

    /**
     * 空闲状态切换通知
     */
    abstract fun onIdleStateChanged(normalEventListener: GiftEventListener, bigEventListener: GiftEventListener)

    /**
     * 设置托盘可用状态
     */
    abstract fun setTrayEnabled(enabled: Boolean)

    // ====================================================================
    // 扩展插槽 - 可选实现
    // ====================================================================

    /**
     * 设置是否为 Portrait 模式
     *
     * @param isPortrait 竖屏标记
     */
    open fun setPortrait(isPortrait: Boolean) {
        // 子类可选实现
    }

    /**
     * 礼物接收扩展钩子
     *
     * @param msg 礼物消息
     * @param gift 礼物信息
     * @param room 直播间
     */
    open fun onGiftReceived(msg: GiftMessage, gift: GiftInfo, room: Room) {
        // When a patch handles this call, the hook returns at once; otherwise the default body
        // does nothing.
        if (PatchProxy.proxy(arrayOf<Any?>(msg, gift, room), this, changeQuickRedirect, false, 65472).isSupported) {
            return
        }
        // 子类可覆写实现
    }

    /**
     * 设置阻塞状态
     *
     * @param isBlocked true=阻塞, false=解除阻塞
     */
    open fun setBlockingState(isBlocked: Boolean) {
        // 子类可选实现
    }

    // ====================================================================
    // 扩展插槽检查方法
    // ====================================================================

    /**
     * 音频、多人 PK 或等高连麦托盘位置中任一条件满足时返回 true
     */
    fun canShowTray(): Boolean {
        // An empty argument array is passed because the method takes no parameters, and a
        // supported result is cast to Boolean.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65471)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Short-circuits in this order: if the audio check passes, the multi PK and equal-talk
        // checks are never evaluated.
        return giftTrayGone() || isInteractiveState() || equalMicTalkTrayVisible()
    }

    /**
     * 多人 PK 托盘位置为 2 且多人 PK 优化开启
     */
    fun isInteractiveState(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65468)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // With no layout instance the check is false, and the gate is never consulted.
        val layout = RoomSeatLayout.getInstance() ?: return false
        // A null position value falls through to false; a height of 1 or 3 is also false, so only
        // 2 qualifies.
        return layout.multiPkGiftTrayPos.value?.let {
            it.height == 2 && MultiPkOptGate.isMultiPkOptEnabled()
        } ?: false
    }

    /**
     * 音频托盘位置为 2 且 KTV 语聊条件成立
     */
    private fun giftTrayGone(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65473)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val layout = RoomSeatLayout.getInstance() ?: return false
        return layout.audioGiftTrayPos.value?.let {
            // Passes this view's dataCenter, which stays null until a caller assigns it.
            it.height == 2 && KtvFenneVanGate.isEnabledOrDefault(dataCenter, 0L, 2, null)
        } ?: false
    }

    /**
     * 等高连麦托盘位置为 2 且公屏等高优化开关开启
     */
    private fun equalMicTalkTrayVisible(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65469)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val layout = RoomSeatLayout.getInstance() ?: return false
        return layout.equalEvroNexGiftTrayPos.value?.let {
            // The setting is read on every call, so a change to it affects the next check.
            it.height == 2 && LiveConfigSettingKeys.LIVE_PUBLIC_SCREEN_EQUAL_TALK_HEIGHT_OPTIMIZE_ENABLE.value
        } ?: false
    }

    /**
     * One field shared by all instances; it stays null until something assigns it.
     */
    companion object {
        /** Robust 热修复入口 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
