package app.live.interact.pk.presenter

import app.live.banner.LiveWidgetHost
import app.live.message.BattleInfoMessage
import app.live.message.SytaToBattleFinishMessage
import app.live.model3.PlayMatchInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import live.base.robust.link.LinkCrossRoomDataHolder
import message.type.MessageType

/**
 * The presenter of a cross-room PK panel. The PK link's SEI consumer
 * (PkSeiConsumer) starts the PK flow once, when the rival's SEI shows the link is up, and marks it
 * [started]; the panel widgets create it with their data center. The best-of-three panel
 * (LinkPKOperationalPlayWidget) attaches as its [ActionListener]: while attached, the PK's battle
 * messages that carry the series (operational play) start and end its rounds.
 */
class PkPresenter(val dataCenter: DataCenter?) : OnMessageListener {

    /** What the presenter drives in the best-of-three PK panel. */
    interface ActionListener : LiveWidgetHost {
        /** A round of the series starts (the holder's operationalPlayRound). */
        fun onOperationalPlayStart()

        /** A round of the series is over; the holder's matchInfo has its result. */
        fun onOperationalPlayOver()

        fun onRoundStart(currentRound: Long)

        /** The invited side's accept/reject dialog of the [type] invite. */
        fun showResultDialog(type: Int)

        /** The inviting side's countdown dialog. */
        fun showScoreDialog(round: Int, result: Int)

        fun dismissResultDialog()

        fun dismissScoreDialog()
    }

    /** Set by the caller once [startPkFlow] ran, so the flow starts only once per link. */
    @JvmField
    var started = false

    private var view: ActionListener? = null

    private var messageManager: IMessageManager? = null

    /**
     * Starts the PK: the shared cross-room state moves to PK, which the PK link controller and the
     * panels observe ("data_pk_state").
     */
    fun startPkFlow() {
        LinkCrossRoomDataHolder.getInstance().put("data_pk_state", LinkCrossRoomDataHolder.PkState.PK)
    }

    /** The panel comes up: it hears the series' rounds from the PK's battle messages. */
    fun attachView(view: ActionListener) {
        this.view = view
        val manager: IMessageManager? = dataCenter?.get("data_message_manager", null)
        messageManager = manager
        manager?.addMessageListener(MessageType.LINK_MIC_BATTLE.intType, this)
        manager?.addMessageListener(MessageType.LINK_MIC_BATTLE_FINISH.intType, this)
    }

    fun detachView() {
        messageManager?.removeMessageListener(this)
        messageManager = null
        view = null
    }

    /**
     * A battle that carries a series (operational play type not 0) starts a round: the series goes
     * to the holder with its current round, and the first round plays the start animation; its
     * finish ends the round with the result.
     */
    override fun onMessage(message: IMessage) {
        val view = view ?: return
        val holder = LinkCrossRoomDataHolder.getInstance()
        if (message is BattleInfoMessage) {
            val matchInfo = message.operationalPlay ?: return
            if (!isSeries(matchInfo)) return
            holder.matchInfo = matchInfo
            holder.operationalPlayRound = matchInfo.multipleMatches.currentMatch.toInt()
            holder.needStartAnim = holder.operationalPlayRound <= 1
            view.onOperationalPlayStart()
        } else if (message is SytaToBattleFinishMessage) {
            val matchInfo = message.operationalPlay ?: return
            if (!isSeries(matchInfo)) return
            holder.matchInfo = matchInfo
            view.onOperationalPlayOver()
        }
    }

    private fun isSeries(matchInfo: PlayMatchInfo): Boolean =
        matchInfo.operationalPlayType != 0 && matchInfo.multipleMatches != null
}
