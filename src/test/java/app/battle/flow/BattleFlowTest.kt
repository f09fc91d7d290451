package app.battle.flow

import app.interact.model.GuestBattleInfo
import org.junit.Assert.assertTrue
import org.junit.Test

class BattleFlowTest {
    private fun info(id: Long, status: Int) = GuestBattleInfo().apply {
        battleId = id
        this.status = status
    }

    @Test
    fun newPausedBattleAfterAFinishedOneIsShownPaused() {
        val flow = BattleFlow {}
        flow.dispatch(BattleFlow.BattleAction.GetInfoAction(info(1, 3)))
        flow.dispatch(BattleFlow.BattleAction.UpdateMsgAction(info(2, 4)))
        assertTrue(flow.state is BattleFlow.BattleState.OnPausingState)
    }
}
