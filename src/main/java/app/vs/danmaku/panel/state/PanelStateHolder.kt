/*
 * Holds BehaviorSubjects for keyboard, rights, emoji and panel-type state. Each subject replays
 * its latest value to new subscribers, so views that subscribe late still see the current state.
 */
package app.vs.danmaku.panel.state

import app.vs.danmaku.panel.PanelType
import io.reactivex.subjects.BehaviorSubject

class PanelStateHolder {

    val keyboardSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val rightsSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val panelTypeSubject: BehaviorSubject<PanelType> = BehaviorSubject.create()
    val emojiSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    @Suppress("unused")
    private val sendEmoji: BehaviorSubject<Boolean> = BehaviorSubject.create()
}
