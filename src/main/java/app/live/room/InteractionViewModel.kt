package app.live.room

import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event3.getViewModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.ui2.TouchInterceptor
import app.live.room.callback.DialogManager
import com.bytedance.live.datacontext.IEventMember
import com.bytedance.live.datacontext.createEvent

/**
 * The live room's shared context for its interaction parts (gifts, recharge, KTV, ranks, links):
 * the room model of [LiveRoomViewModel] with the further per-room values these parts read. The
 * room screen shares one under its class (see app.event3.share) and registers it as the current
 * [LiveRoomViewModel]; [getInstance] answers null while no room is open.
 */
class InteractionViewModel(room: Room = Room()) : LiveRoomViewModel(room) {

    /** The users the anchor hides the room from (visibility range 4). */
    val anchorVisibilityBlocklist = RoomValue<List<User>>(emptyList())

    /** The only users the anchor shows the room to (visibility range 3); null when none is set. */
    val anchorVisibilityWhiteList = RoomValue<List<User>?>(null)

    /** Where the player's video surface lies on the screen, once laid out. */
    val surfaceRenderViewRect = RoomValue<Rect?>(null)

    /** The enter_from of the room's link (pix) scene, for the link panels' logs. */
    val pixEnterFrom = RoomValue<String?>(null)

    /** The room's interactivity context (a LiveContextProvider: digg, barrage, text), once made. */
    val interactivityContext = RoomValue<ViewModel?>(null)

    val vsLiveMerge = RoomValue(false)

    private val linkConfigValue = RoomValue<LinkConfig?>(null)

    fun getLinkConfig(): RoomValue<LinkConfig?> = linkConfigValue

    val vsFirstShowMerge = RoomValue(false)

    val playModeState = RoomValue<RoomPlayMode?>(null)

    val roomEnabled = RoomValue(true)

    /**
     * The page the fans club request came from ("weekly_rank" when opened from the weekly rank
     * list); the rank presenter logs the join from the contribution list by it. Nothing sets it yet.
     */
    val cyvaLiaRequestPage = MutableLiveData<String?>()

    val feedbackGestureTouchListener = RoomValue<TouchInterceptor?>(null)

    val gestureLayoutBehaviorEvent: IEventMember<Pair<Int, TouchInterceptor>> by createEvent()

    /** The relevant-live request and extra parameters the room was entered with (a song or video-bar entry). */
    val relevantCalraVexRoomReqParams = RoomValue<String?>(null)

    /** The room was entered from a music detail page (single_song/song) or from the home video bar. */
    val relevantLiveFromMusicDetailPage = RoomValue(false)

    val relevantLiveFromVideoBar = RoomValue(false)

    /** The page callback that takes the player's screenshot bitmap; set by the play page. */
    val captureBitmapListener = RoomValue<DialogManager.Callback?>(null)

    /** Holds the room listener the play page registers, for the room's parts to reach the page. */
    val stateHolder = RoomListenerHolder()

    class RoomListenerHolder {
        var listener: DialogManager.RoomListener? = null
            private set

        fun register(listener: DialogManager.RoomListener?) {
            this.listener = listener
        }
    }

    /**
     * The room's current link scene with its play modes (the talk room's sub-scene), as a cell
     * whose value is null while the scene is unknown.
     */
    val sceneInfo: app.event3.ValueCell<app.live.scene.SceneInfo?>
        get() = app.event3.ValueConstant(evroNexRoomSubScene.value?.let { app.live.scene.SceneInfo(it.currentScene) })

    fun isVsLiveMerge(): Boolean = vsLiveMerge.value

    fun isVsFirstShowMerge(): Boolean = vsFirstShowMerge.value

    companion object {
        /** Finds the shared model of the room (of [dataCenter]'s room or room [roomId], when given). */
        @JvmStatic
        @JvmOverloads
        fun getOrCreate(dataCenter: DataCenter? = null, roomId: Long = 0L): InteractionViewModel? =
            getViewModel(InteractionViewModel::class.java) ?: LiveRoomViewModel.getOrCreate(dataCenter, roomId) as? InteractionViewModel
    }
}
