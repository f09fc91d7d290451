/*
 * Declares what an interaction widget can read from its room component: the live widget, a string
 * event stream, live, PK, linker and audience flags, link settings, state and limit, and the room.
 * It also offers calls to resize, set silence and get a BaseLinkWidget for a LinkSession.
 */
package app.interact.widget

import app.interaction.landscape.LinkSession
import app.live.callback.RoomComponent
import app.live.callback.StreamState
import app.user.model2.UserInfo
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.renberex.api.BaseLinkWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.subjects.PublishSubject

interface InteractContext : RoomComponent {

    val liveWidget: LiveWidget

    val eventSubject: PublishSubject<String>

    val isLiveRunning: Boolean

    val isPkMode: Boolean

    val isLinkerActive: Boolean

    val linkSettings: StreamState

    val isAudienceMode: Boolean

    val linkState: UserInfo

    val linkLimit: Int

    fun updateSize(width: Int, height: Int)

    val room: Room

    fun setSilent(silent: Boolean)

    fun getLinkWidget(task: LinkSession) : BaseLinkWidget
}
