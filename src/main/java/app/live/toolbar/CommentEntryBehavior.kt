/*
 * Toolbar behaviour for the anchor's comment button. onLoad stores the DataCenter that shouldShow
 * and onClick later read. The button is hidden in media rooms and otherwise follows the
 * RED_DOT_HAS_SHOWN_COMMENT setting. A click logs the event, posts an empty MessageInfo as
 * cmd_wanna_send_message, clears that setting and clears the MORE button flag.
 */
package app.live.toolbar

import app.prefs.LiveSettingKeys2
import android.view.View
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import app.live.room.InteractionViewModel
import app.live.events.MessageInfo
import app.live.broadcast.toolbar.RoomParams
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import live.util2.LiveUtils
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 评论入口工具栏按钮行为。
 */
class CommentEntryBehavior : ToolbarManager3.ToolbarListener {
    /**
     * Set only by onLoad. onClick reads it directly, so onLoad must run before any click or the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var mDataCenter: DataCenter

    override fun shouldShow(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 46994)
        if (result.isSupported) return (result.result as Boolean)
        // Before onLoad, the view model is looked up with a null DataCenter instead of touching
        // the uninitialized property.
        val shouldHide = InteractionViewModel.getOrCreate(if (::mDataCenter.isInitialized) mDataCenter else null, 0L)
            ?.currentRoom?.value?.isMediaRoom()
        // A missing view model, room or room value gives null here, which counts as not a media
        // room.
        return if (shouldHide == true) {
            false
        } else {
            LiveSettingKeys2.RED_DOT_HAS_SHOWN_COMMENT.value
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 46993).isSupported) return
        this.mDataCenter = dataCenter
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 46995).isSupported) return
        EventTracker.getInstance().sendLog("livesdk_anchor_comment_click", RoomParams.buildParams(mDataCenter), Room::class.java)
        mDataCenter.put("cmd_wanna_send_message", MessageInfo())
        // From this point shouldShow returns false, so outside media rooms the button stays
        // visible only until its first click.
        LiveSettingKeys2.RED_DOT_HAS_SHOWN_COMMENT.setValue(false)
        LiveUtils.setButtonFlag(false, ToolbarManager2.getInstance(), ToolbarButton.MORE)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
