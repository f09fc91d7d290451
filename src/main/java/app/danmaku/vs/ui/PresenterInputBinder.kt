/*
 * Function object that stores each input id it receives as the presenter's effect type.
 */
package app.danmaku.vs.ui

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSAIDanmakuPresenter

class PresenterInputBinder(
    private val presenter: VSAIDanmakuPresenter
) : Function1<String, Unit> {

    override fun invoke(inputId: String) {
        presenter.effectType = inputId
    }
}
