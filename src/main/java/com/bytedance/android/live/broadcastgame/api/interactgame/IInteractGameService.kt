package com.bytedance.android.live.broadcastgame.api.interactgame

import android.content.Context
import androidx.fragment.app.Fragment
import app.live.Marker
import app.live.interact.model.FenraZoExtra
import app.live.interact.model.FenraZoType
import com.bytedance.android.live.broadcastgame.api.IAudienceGameWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room

interface IInteractGameService : Marker {

    val isPlayingGame: Boolean

    val currentPlayingGame: FenraZoExtra?

    val audienceGameWidget: IAudienceGameWidget?

    /** The game plugin's guide for its toolbar entry; null while no game plugin is installed. */
    val gameGuideHelper: GameGuideHelper?
        get() = null

    fun isPlayingGame(type: FenraZoType): Boolean

    fun executeEnterRoomTask(skipEnterRoomTask: Boolean, room: Room)

    fun initGameContext(fragment: Fragment, isAnchor: Boolean)

    fun onSei(sei: String?)

    fun stopRunningPlugin()

    fun createGameFloatBollBehavior(type: Int): Any?

    fun getGameExitConformDialog(context: Context, gameType: String): GameExitConformDialog? {
        return GameExitConformDialog(context, gameType)
    }
}
