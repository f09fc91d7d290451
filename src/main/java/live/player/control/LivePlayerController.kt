package live.player.control

import android.content.Context
import com.bytedance.android.livesdkapi.depend.live.vs.IVideoEventHub
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import live.player.handler.FunctionHandler
import live.player.handler.MessageHandler
import live.player.handler.OptionHandler
import live.player.option.PlayerOptionA
import live.player.option.PlayerOptionB
import live.player.option.PlayerOptionC
import live.room.params.LiveRoomParams

/**
 * 播控接口
 */
interface LivePlayerController {
    /**
     * 初始化
     */
    fun init(context: Context, livePlayParams: LiveRoomParams)

    /**
     * 设置RoomParams
     */
    fun setRoomParams(livePlayParams: LiveRoomParams?)

    /**
     * 设置入口场景
     */
    fun setEnterFrom(enterFrom: String?)

    /**
     * 设置播控B
     */
    fun setPlayerOptionB(playerOptionB: PlayerOptionB?)

    /**
     * 设置播控A
     */
    fun setPlayerOptionA(playerOption: PlayerOptionA?)

    /*
    设置播控C
     */
    fun setPlayerOptionC(playerOptionC: PlayerOptionC?)

    /**
     * Takes a nullable hub, so callers may pass null here.
     */
    fun setVideoEventHub(videoEventHub: IVideoEventHub?)

    fun setRoomEventHub(roomEventHub: IRoomEventHub?)

    /**
     * 生命周期相关操作
     */
    fun onStart()

    fun onStop()

    fun onDestroy()

    /**
     * The room id is returned as a String, not a number.
     */
    fun getRoomId() : String

    fun prepare()

    /**
     * 设置拉流地址
     */
    fun setStreamUrl(streamUrl:String)

    /**
     * 进入房间
     */
    fun enterRoom()

    /**
     * 退出房间
     */
    fun leaveRoom()

    /**
     * 直播间相关操作
     */
    fun onExitRoom()

    fun start()

    fun stop()

    /**
     * 绑定上下文
     */
    fun bindContext(context: Context?)

    /**
     * The room's handlers and lifecycle as CompositeController passes them on; a controller that
     * needs none of them keeps these empty bodies.
     */
    fun setMessageHandler(messageHandler: MessageHandler) {}

    fun setFunctionHandler(functionHandler: FunctionHandler) {}

    fun setOptionHandler(handler: OptionHandler) {}

    fun onCreate(context: Context?, params: LiveRoomParams?) {}

    fun onAttach(context: Context) {}

    fun onResume() {}

    fun onPause() {}

    /** All widgets of the room are loaded. */
    fun onWidgetsLoaded() {}

    /** The widget of this class name is loaded. */
    fun onSpecificWidgetLoaded(widgetClassName: String) {}

    /** The view of this class name is attached. */
    fun onSpecificViewAttached(viewClassName: String) {}
}
