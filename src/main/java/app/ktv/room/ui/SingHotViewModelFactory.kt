/*
 * Each call builds a new challenge panel and view model and wires them in both directions. The
 * panel becomes the room's challenge listener. The view model gets the room's data center and the
 * panel, with the room's challenge callback as its song state. It is published to the component's
 * challengeViewModel2 when a component instance exists, and it is set as the panel's listener
 * before being returned.
 */
package app.ktv.room.ui

import app.ktv.challenge.view.ChallengePanel
import app.ktv.challenge3.KtvChallengeViewModel2
import app.ktv.conflict.KtvComponent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 热度View-ViewModel绑定创建（Lambda）
 *
 * 创建KtvChallengeViewModel2并绑定到KtvComponent
 */
class SingHotViewModelFactory(@JvmField val roomView: KtvSingRoomView) : Function0<KtvChallengeViewModel2> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): KtvChallengeViewModel2 {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78889)
        if (result.isSupported) {
            return result.result as KtvChallengeViewModel2
        }

        val challengePanel = ChallengePanel(roomView)
        roomView.challengeListener = challengePanel

        val viewModel = KtvChallengeViewModel2(roomView.dataCenter, challengePanel).apply {
            songState = roomView.getChallengeCallback()
        }

        // 将ViewModel绑定到KtvComponent
        KtvComponent.getInstance()?.challengeViewModel2?.value = viewModel
        challengePanel.listener = viewModel

        return viewModel
    }
}
