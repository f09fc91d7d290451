/*
 * Carries what is needed to enter one live room: room and anchor ids, display and entry flags,
 * report and enter-room parameter maps, an extras Bundle, cover and avatar images, and callbacks
 * for login, KTV, interaction-game and panel-height state. Every property is set by the single
 * constructor. Ids, extra, images and the interaction-game callback are read-only afterwards,
 * while flags, maps, mode and room type stay mutable.
 */
package live.room.params

import android.os.Bundle
import com.bytedance.android.live.base.model.ImageModel

/**
 * There is no no-argument constructor, so every instance needs all nineteen arguments.
 */
class LiveRoomParams {
    /**
     * 来源
     */
    var sourceType: Int? = null
    /**
     * 是否已关注
     */
    var isFollow = false
    /**
     * 是否静默进入房间
     */
    var isSilent = false
    /**
     * 直播间id
     */
    val roomId: String
    /**
     * 主播id
     */
    val roomAnchorId: String
    /**
     * 主播secId
     */
    val roomAnchorSecId: String
    /**
     * 是否竖屏直播
     */
    var isVertical = false
    /**
     * 仅进行预览
     */
    var isPreviewOnly: Boolean
    /**
     * extra_client_params
     */
    val extra: Bundle
    /**
     * mode
     */
    var mode = 0

    /**
     * 埋点参数
     */
    var reportParams: Map<String, String>

    /**
     * 房间类型
     */
    var roomType = 0

    /**
     * enter_room_params
     */
    var enterRoomParams: Map<String, String>
    /**
     * 登录状态回调
     */
    private var isLoginFun: (() -> Boolean)? = null

    /**
     * 是否KTV
     */
    private var isKtvFun: (() -> Boolean)? = null

    /**
     * 是否在互动游戏中
     */
    private val isInInteractionGameFun: () -> Boolean

    /**
     * 面板高度
     */
    private var panelHeightProvider: (() -> Int)? = null

    /**
     * 封面
     */
    val coverImage: ImageModel?

    /**
     * 主播头像
     */
    val avatarImage: ImageModel?


    constructor(
        sourceType: Int,
        isFollow: Boolean,
        isSilent: Boolean,
        roomId: String,
        roomAnchorId: String,
        roomAnchorSecId: String,
        isVertical: Boolean,
        isPreviewOnly: Boolean,
        isLoginFunc: () -> Boolean,
        mode: Int,
        reportParams: Map<String, String>,
        extra: Bundle,
        roomType: Int,
        enterRoomParams: Map<String, String>,
        isKtvFun: () -> Boolean,
        isInInteractionGameFun: () -> Boolean,
        panelHeight: () -> Int,
        coverImage: ImageModel?,
        avatarImage: ImageModel?
    ) {
        // The parameter is a non-null Int, so sourceType is non-null after construction even
        // though the property allows null.
        this.sourceType = sourceType
        this.isFollow = isFollow
        this.isSilent = isSilent
        this.roomId = roomId
        this.roomAnchorId = roomAnchorId
        this.roomAnchorSecId = roomAnchorSecId
        this.isVertical = isVertical
        this.isPreviewOnly = isPreviewOnly
        this.isLoginFun = isLoginFunc
        this.mode = mode
        // Both maps and the Bundle are stored by reference, so later changes the caller makes to
        // them show up here.
        this.reportParams = reportParams
        this.enterRoomParams = enterRoomParams
        this.extra = extra
        this.roomType = roomType
        this.isKtvFun = isKtvFun
        // Stored before the call below, which invokes the parameter directly and discards its
        // Boolean result.
        this.isInInteractionGameFun = isInInteractionGameFun
        this.panelHeightProvider = panelHeight
        this.coverImage = coverImage
        this.avatarImage = avatarImage
        // 构造时先执行一次互动游戏状态回调
        isInInteractionGameFun()
    }
}
