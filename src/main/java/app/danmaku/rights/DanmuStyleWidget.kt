/*
 * Keeps the comment logger's role and colour fields in step with the input panel. On load it fills
 * both fields and logs that the word panel was shown. Afterwards, any non-null change to
 * `danmuCharacter` or `danmuColor` re-derives the matching field. The value carried by the change
 * is only null-checked; each update re-reads the episode, the character store and the room info
 * from the data center.
 */
package app.danmaku.rights

import app.danmaku.rights.DanmuInputWidgetBase.InputWidget
import app.episode.model.CommentRole
import vs.comment.log.CommentLogger
import app.vs.danmaku.character.CharacterDanmuStore
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.KVData
import danmaku.rights.panel.DanmakuRightsPanel
import valvodor.model.ValvoDorInfo

class DanmuStyleWidget : DanmuInputWidgetBase() {

    override fun onLoad(widget: InputWidget) {
        super.onLoad(widget)
        updateDanmuCharacter()
        updateDanmuColor()

        CommentLogger.vsVideoInputCommentWordPanelShow()
    }


    override fun onChanged(data: KVData?) {
        when (data?.key) {
            "danmuCharacter" -> {
                // A null value returns early, so the logger keeps its previous role.
                data?.data as CommentRole? ?: return
                updateDanmuCharacter()
            }

            "danmuColor" -> {
                data?.data as BulletStyleConfigResponse.FontColorConfig? ?: return
                updateDanmuColor()
            }
        }
    }

    override fun getObservedKeys(): List<String> {
        return listOf("danmuColor", "danmuCharacter")
    }

    private fun updateDanmuCharacter() {
        val episode = dataCenter?.get("data_vs_episode_data") as Episode? ?: return
        val commentRoles = episode.mCommentConfig?.mCommentRoles ?: return
        val danmuCharacters = dataCenter?.get("VSCharacterDanmuManager") as CharacterDanmuStore?
        val selectedRole = danmuCharacters?.findRole(commentRoles)

        // 1 when the character store finds a role for this episode; 0 when no role is found or the
        // store is missing.
        CommentLogger.fansAuthority = if (selectedRole != null) 1 else 0
        CommentLogger.commentRole = selectedRole
    }

    private fun updateDanmuColor() {
        val episode = dataCenter?.get("data_vs_episode_data") as Episode?
        val isFollow = episode?.owner?.isFollowing ?: false
        val isOwnerTrySend = episode?.mCommentConfig?.mCommentColors?.isNotEmpty() == true
        // Example: following the owner with a non-empty colour list gives 1. If either condition
        // is false, or the episode is missing, the result is 0.
        val fansAuthority = if (isFollow && isOwnerTrySend) 1 else 0

        val roomInfo = dataCenter?.get("VSCurrentRoomInfo") as ValvoDorInfo?
        val userId = roomInfo?.ownerUserId ?: 0L
        val currentSelectColor = DanmakuRightsPanel.getSavedColorValue(userId)
        CommentLogger.colorAuthority = fansAuthority
        CommentLogger.commentColor = currentSelectColor
    }
}
