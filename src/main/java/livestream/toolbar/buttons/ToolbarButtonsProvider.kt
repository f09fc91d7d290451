/*
 * Builds the ordered list of toolbar buttons. A fixed base list gets RECORD inserted before MANAGE
 * for an anchor outside audio mode, and before PLAY_SETTING in every other case. REN_QI_BAO is
 * inserted right after whichever DOU_PLUS_PROMOTE button matches the role. Role and mode are read
 * from LiveRoomViewModel; a missing view model or value counts as a non-anchor in VIDEO mode.
 */
package livestream.toolbar.buttons

import app.common.util.CoroutineUtils
import app.live.room.LiveRoomViewModel
import app.live.model3.LiveMode
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

/**
 * 扩展工具栏按钮列表，在默认列表基础上添加额外按钮。
 */
object ToolbarButtonsProvider : Function0<List<ToolbarButton>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): List<ToolbarButton> {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 46679)
        // A patch can supply the whole list, and its result is cast without a check.
        if (result.isSupported) {
            return result.result as List<ToolbarButton>
        }
        // This order is the display order. The insertions below use indices into it, so moving
        // MANAGE, PLAY_SETTING or either DOU_PLUS_PROMOTE button also moves RECORD and REN_QI_BAO.
        val buttons = CoroutineUtils.mutableListOf(
            ToolbarButton.BEAUTY,
            ToolbarButton.FILTER,
            ToolbarButton.STICKER,
            ToolbarButton.GESTURE_MAGIC,
            ToolbarButton.DECORATION,
            ToolbarButton.REVERSE_CAMERA,
            ToolbarButton.REVERSE_MIRROR,
            ToolbarButton.PROMPT,
            ToolbarButton.WISH_LIST,
            ToolbarButton.VOTE,
            ToolbarButton.MANAGE,
            ToolbarButton.SHARE,
            ToolbarButton.COMMERCE,
            ToolbarButton.MINI_APP,
            ToolbarButton.VIDEO_PLAY,
            ToolbarButton.BARRAGE_SETTING,
            ToolbarButton.DOU_PLUS_PROMOTE_AUDIENCE,
            ToolbarButton.GIFT_EFFECT,
            ToolbarButton.CLEAR_SCREEN,
            ToolbarButton.CLEAR_SCREEN_OPTIMIZE_OFF,
            ToolbarButton.CLEAR_SCREEN_OPTIMIZE_ON,
            ToolbarButton.CAST_SCREEN,
            ToolbarButton.PLAY_SETTING,
            ToolbarButton.AUDIENCE_RECORD,
            ToolbarButton.VIP_IM,
            ToolbarButton.PUSH_URL,
            ToolbarButton.MESSAGE_PUSH,
            ToolbarButton.DOU_PLUS_PROMOTE,
            ToolbarButton.BROADCAST_TASK,
            ToolbarButton.HASH_TAG,
            ToolbarButton.POI,
            ToolbarButton.BROADCAST_PAUSE,
            ToolbarButton.HIBOARD,
            ToolbarButton.LIVE_CONTENT,
            ToolbarButton.QUESTION_AND_ANSWER,
            ToolbarButton.INTERACTION_MORE,
            ToolbarButton.COLLECT,
            ToolbarButton.AUDIENCE_RESOLUTION,
            ToolbarButton.IN_ROOM_RESOLUTION,
            ToolbarButton.SCHEDULE_CLOSE,
            ToolbarButton.PREDICTOR_GUESS,
            ToolbarButton.TASK_CENTER,
            ToolbarButton.REPORT,
            ToolbarButton.DISLIKE,
            ToolbarButton.GAME_PROMOTE_AUDIENCE_MORE,
            ToolbarButton.RECORD_COMBINE
        )
        // A null view model or null LiveData value reads as not the anchor.
        val isAnchor = LiveRoomViewModel.getOrCreate()
            ?.isAnchor
            ?.value == true
        val liveMode = LiveRoomViewModel.getOrCreate()
            ?.liveMode
            ?.value
            ?: LiveMode.VIDEO
        // add(index, x) inserts before the element at index. MANAGE sits at 10, so an anchor in
        // video mode gets RECORD at 10 and MANAGE shifts to 11. An audience member gets RECORD at
        // 22, where PLAY_SETTING was. This insertion has no guard, so if the target button were
        // missing, indexOf would give -1 and add would throw.
        if (isAnchor && liveMode != LiveMode.AUDIO) {
            buttons.add(buttons.indexOf(ToolbarButton.MANAGE), ToolbarButton.RECORD)
        } else {
            buttons.add(buttons.indexOf(ToolbarButton.PLAY_SETTING), ToolbarButton.RECORD)
        }
        // The lookup runs after RECORD is inserted. For an anchor in video mode, DOU_PLUS_PROMOTE
        // moves from 27 to 28, so REN_QI_BAO lands at 29. For an audience member,
        // DOU_PLUS_PROMOTE_AUDIENCE stays at 16, so REN_QI_BAO lands at 17.
        val doupBtn = if (isAnchor) ToolbarButton.DOU_PLUS_PROMOTE else ToolbarButton.DOU_PLUS_PROMOTE_AUDIENCE
        val doupIndex = buttons.indexOf(doupBtn)
        // Unlike the RECORD insertion, this one is guarded, so a missing promote button just
        // leaves REN_QI_BAO out.
        if (doupIndex >= 0) {
            buttons.add(doupIndex + 1, ToolbarButton.REN_QI_BAO)
        }
        return buttons
    }
}
