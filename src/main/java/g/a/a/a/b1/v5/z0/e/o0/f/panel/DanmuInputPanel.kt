/*
 * Builds a danmaku input panel that stacks a rights panel and a character panel in a scrolling
 * content area, and acts as the callback object both panels are attached to. Most values it hands
 * them are read on demand from the shared DataCenter: episode comment config, room info, managers
 * and colors. Choices the panels make, such as the character and the color, are written back into
 * the DataCenter under fixed keys. Construction order matters: the panels are created first, then
 * the layout is inflated into this view, then the container lookups run, and only then are the
 * panels added. With no DataCenter, the getters return null, 0L or fallback colors, and
 * isDanmakuEnabled returns false.
 */
package g.a.a.a.b1.v5.z0.e.o0.f.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.dpToPxInt
import app.episode.model.CommentColor
import app.episode.model.CommentRole
import valvodor.model.ValvoDorInfo
import app.vs.danmaku.rights.VSDanmakuRightsManager
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.CharacterDanmuCallback
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuSettingCallback
import app.vs.danmaku.character.CharacterDanmuStore
import app.vs.danmaku.character.CharacterPanelView
import danmaku.rights.panel.DanmakuRightsPanel
import live.barrage.toColorInt

class DanmuInputPanel @JvmOverloads constructor(
    var dataCenter: DataCenter? = null,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DanmuSettingCallback, CharacterDanmuCallback {

    /**
     * Built before the layout is inflated, so both panels already exist when the later init block
     * adds them. isVS is true only when the DataCenter holds true under VSScreenVertical; a
     * missing DataCenter or key gives false. Each panel gets this view as its attachPanelContext,
     * and that is how it reaches the getters below.
     */
    val panelViews: List<View> = run {
        val adapter = u.a.a.f()
        val isVS =
            dataCenter?.get<Boolean>("VSScreenVertical") == true
        val rightsPanel = DanmakuRightsPanel(context = context, useFollowColors = isVS).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            attachPanelContext = this@DanmuInputPanel
        }
        val characterPanel = CharacterPanelView(context = context, overlayEnabled = isVS).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            attachPanelContext = this@DanmuInputPanel
        }
        listOf(rightsPanel, characterPanel)
    }
    /**
     * Inflating with this as the root attaches the layout to this FrameLayout and returns the
     * root. So containerView is this panel itself, and the background and layout params set on it
     * below apply to the whole panel.
     */
    private val containerView = LayoutInflater.from(context)
        .inflate(R.layout.garvinia_vs_layout_danmu_right_panel, this)

    init {
        val backgroundColor = dataCenter?.get<Int>("VSDanmuInputPanelColor") ?: "FFFFFF".toColorInt()
        containerView.setBackgroundColor(backgroundColor)
    }

    /**
     * These lookups need the inflate above to have run already; Kotlin guarantees this by running
     * initializers in declaration order.
     */
    val panelContainer: ScrollView = containerView.findViewById(R.id.panel_container)

    val panelContent: LinearLayout = containerView.findViewById(R.id.panel_content)

    /**
     * Must stay below panelContent, because moving it above would read that field before its
     * initializer runs. The height is the keyboard height from the DataCenter when one is set, and
     * 190dp otherwise.
     */
    init {
        containerView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dataCenter?.get<Int>("VSDanmuInputKeyboardHeight") ?: 190.dpToPxInt()
        )

        for (view in panelViews) {
            panelContent.addView(view)
        }
    }

    override fun updateCharacterDanmu(
        character: CommentRole?,
        type: Int,
    ) {
        // Stores the chosen role, null included, under danmuCharacter; the type argument is not
        // used.
        dataCenter?.put("danmuCharacter", character)
    }

    override val characterDanmuConfig: List<CommentRole>? get() {
        val episode = dataCenter?.get<Episode>("data_vs_episode_data")
        return episode?.mCommentConfig?.mCommentRoles
    }

    override val roomDataCenter: DataCenter? get() {
        return dataCenter
    }

    override val danmukuPanelTextColor: Int get() {
        return dataCenter?.get<Int>("VSDanmuInputPanelTextColor")
            ?: "000000".toColorInt()
    }

    /**
     * Walks from VSCurrentRoomInfo to its episode detail; any missing link yields 0L, so 0 also
     * stands for an unknown episode.
     */
    fun getEposideId(): Long {
        val roomInfo = dataCenter?.get<ValvoDorInfo>("VSCurrentRoomInfo")
        val eposide = roomInfo?.getEpisodeDetail()
        return eposide?.episodeId ?: 0L
    }

    fun getRoomId(): Long {
        val roomInfo = dataCenter?.get<ValvoDorInfo>("VSCurrentRoomInfo")
        return roomInfo?.id ?: 0L
    }

    override val characterDanmuTitle: String? get() {
        val episode = dataCenter?.get<Episode>("data_vs_episode_data")
        return episode?.mCommentConfig?.mRoleTitle
    }

    override val followUser: User? get() {
        val episode = dataCenter?.get<Episode>("data_vs_episode_data")
        return episode?.owner
    }

    override val characterDanmuManager: CharacterDanmuStore? get() {
        return dataCenter?.get<CharacterDanmuStore>("VSCharacterDanmuManager")
    }

    override val danmakuRightsManager: VSDanmakuRightsManager? get() {
        return dataCenter?.get<VSDanmakuRightsManager>("VSDanmuRightManager")
    }

    override val roomOwnerId: Long get() {
        val roomInfo = dataCenter?.get<ValvoDorInfo>("VSCurrentRoomInfo")
        return roomInfo?.ownerUserId ?: 0L
    }

    override val danmukuFollowColor: List<CommentColor>? get() {
        val episode = dataCenter?.get<Episode>("data_vs_episode_data")
        return episode?.mCommentConfig?.mCommentColors
    }

    override val unlockCharacterBubbleText: String? get() {
        val episode = dataCenter?.get<Episode>("data_vs_episode_data")
        return episode?.mCommentConfig?.mUnlockRoleTip
    }

    /**
     * Returns true when either follow source says true. For example, data_is_followed false with
     * owner.isFollowing true gives true, while both absent or a null DataCenter gives false.
     */
    override fun isDanmakuEnabled():Boolean{
        // Not followed according to the data center: fall back to the episode owner's follow state
        if(dataCenter?.get("data_is_followed", false) !=true){
           val episode = dataCenter?.get<Episode>("data_vs_episode_data")
            if(episode?.owner?.isFollowing != true){
                return false
            }
        }
        return true
    }

    override fun setDanmakuColor(color: BulletStyleConfigResponse.FontColorConfig?) {
        // Stores the chosen color config, null included, under danmuColor.
        dataCenter?.put("danmuColor",color)
    }
}
