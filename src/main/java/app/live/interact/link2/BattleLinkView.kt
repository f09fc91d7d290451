/*
 * Declares the callbacks LinkBattlePresenter drives on its view: leave requests, scene-switch
 * notices, PK status, battle settings, invite and reject messages, and the container that
 * detachView repositions.
 */
package app.live.interact.link2

import android.view.ViewGroup
import app.live.banner.LiveWidgetHost
import app.live.message.SytaToBattleInviteMessage
import app.live.message.SytaToBattleRejectMessage
import app.live.model3.BattleSetting

interface BattleLinkView : LiveWidgetHost {
    /**
     * 显示连麦切换场景的消息
     */
    fun showLinkMessage(switchTitle: String?, switchDesc: String?)

    /**
     * The presenter always passes a null action, with a tag naming the triggering linker type or
     * an empty tag.
     */
    fun onLeaveRequested(action: Runnable?, tag: String)

    fun getWidgetContainer(): ViewGroup

    /**
     * 处理IM消息
     */
    fun onBattleMessage(message: SytaToBattleInviteMessage)

    fun showPkStatus(uid: String?, status: Boolean)

    /**
     * 展示pk设置
     */
    fun showBattleSetting(battleSetting: BattleSetting)

    fun onPkUpdate(msg: SytaToBattleRejectMessage)
}
