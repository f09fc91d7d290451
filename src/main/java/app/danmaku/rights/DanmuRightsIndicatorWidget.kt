/*
 * Shows small indicators for the chosen danmaku colour and character inside the input panel. On
 * load, the widget picks a character from the episode's comment roles and writes it to the data
 * center under `danmuCharacter`. It observes `danmuColor` and `danmuCharacter`; each change
 * updates `selectedColors` or `currentCharacter` and then rebuilds the indicator row. The
 * background container is hidden whenever no indicator is produced.
 */
package app.danmaku.rights

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.common.image.ImageLoader
import app.common.util.visibleOrGone
import app.danmaku.rights.DanmuInputWidgetBase.InputWidget
import app.episode.model.CommentRole
import live.barrage.toColorInt
import app.vs.danmaku.character.CharacterDanmuStore
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.panel.rights.VSDanmakuColorView
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.view.DanmuRightsIndicatorView
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.KVData

class DanmuRightsIndicatorWidget : DanmuInputWidgetBase() {

    lateinit var indicatorContent: DanmuRightsIndicatorView
    lateinit var indicatorContainer: RelativeLayout
    /**
     * Replaced only when a non-null colour config arrives, so a null update keeps the previous
     * colours.
     */
    var selectedColors = listOf<Int>(-1)
    var currentCharacter: CommentRole? = null

    override fun onLoad(widget: InputWidget) {
        super.onLoad(widget)
        indicatorContent = getContainerView().findViewById<View>(R.id.danmu_color_indicators)
                as DanmuRightsIndicatorView
        indicatorContainer =
            getContainerView().findViewById<View>(R.id.danmu_color_indicators_bg) as RelativeLayout

        loadDanmuCharacter()
    }

    override fun onChanged(data: KVData?) {
        when (data?.key) {
            "danmuCharacter" -> {
                // A null value clears the character, and the rebuild then drops its indicator.
                val character = data?.data as CommentRole?
                currentCharacter = character
                refreshIndicators()
            }

            "danmuColor" -> {
                val color = data?.data as BulletStyleConfigResponse.FontColorConfig?
                if (color != null) {
                    selectedColors = color.colorValue.map { it.toColorInt() }
                }
                refreshIndicators()
            }
        }
    }

    override fun getObservedKeys(): List<String> {
        return listOf("danmuColor", "danmuCharacter")
    }

    private fun refreshIndicators() {
        // The rebuild is posted to the view's message queue. It clears all children, then adds the
        // colour indicator first and the character indicator second.
        indicatorContent.post {
            indicatorContent.removeAllViews()
            colorIndicator()?.let {
                indicatorContent.addView(it)
            }
            characterIndicator()?.let {
                indicatorContent.addView(it)
            }

            // The background container is gone when neither indicator was added.
            indicatorContainer.visibleOrGone(indicatorContent.childCount > 0)
        }
    }

    private fun colorIndicator(): View? {
        if (selectedColors.size == 1 && selectedColors[0] == "FFFFFF".toColorInt()) {
            //默认为白色 不显示
            return null
        }

        // Indicators are inflated only while the row itself is visible. Otherwise null is
        // returned, so the container gets hidden.
        if (indicatorContent.visibility == View.VISIBLE) {
            return LayoutInflater.from(context)
                .inflate(R.layout.garvinia_item_vs_danmu_right_indicator, null).apply {
                    findViewById<VSDanmakuColorView>(R.id.right_indicator_item).colors =
                        selectedColors
                }
        }

        return null
    }

    private fun characterIndicator(): View? {
        // An indicator needs both a role and its `mRoleCharactor`; if either is missing, nothing
        // is shown.
        currentCharacter ?: return null
        if (currentCharacter?.mRoleCharactor == null) {
            return null
        }

        if (indicatorContent.visibility == View.VISIBLE) {
            return LayoutInflater.from(context)
                .inflate(R.layout.garvinia_item_vs_danmu_right_character_indicator, null).apply {
                    ImageLoader.showModel(
                        findViewById<ImageView>(R.id.right_indicator_item),
                        currentCharacter?.mRoleCharactor
                    )
                }
        }

        return null
    }

    private fun loadDanmuCharacter() {
        // With no data center, no episode or no comment roles, nothing is written and
        // `currentCharacter` stays null.
        val episode = dataCenter?.get("data_vs_episode_data") as Episode? ?: return
        val commentRoles = episode.mCommentConfig?.mCommentRoles ?: return
        val danmuCharacters = dataCenter?.get("VSCharacterDanmuManager") as CharacterDanmuStore?

        val selectedRole = danmuCharacters?.findRole(commentRoles)
        // The data center is non-null here, because the lookups above return early otherwise.
        // `selectedRole` may be null, and `super.onLoad` has already registered this widget for
        // the key.
        dataCenter!!.put("danmuCharacter", selectedRole)
    }
}
