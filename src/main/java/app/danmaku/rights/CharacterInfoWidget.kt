/*
 * Shows the comment role picked for danmaku as an avatar and a fixed name prefix in the danmaku
 * editor. onLoad binds the avatar image and the editor from the container view, and those lateinit
 * fields must be set before onChanged runs. Changes to the observed keys arrive through onChanged,
 * where only danmuCharacter is acted on. setCharacterInfo then toggles the avatar and writes the
 * role name followed by the episode's role suffix.
 */
package app.danmaku.rights

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.view.StablePrefixGradientEditText
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.common.image.ImageLoader
import app.common.util.visibleOrGone
import app.episode.model.CommentRole

class CharacterInfoWidget : DanmuInputWidgetBase() {
    /**
     * Each method first asks PatchProxy with this redirect and its own id. When the result is
     * supported, the method returns that result, or nothing, instead of running its body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var mCharacterHeadView: HSImageView

    private lateinit var mCharacterDescView: StablePrefixGradientEditText

    override fun onLoad(t: DanmuInputWidgetBase.InputWidget) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50602).isSupported) {
            return
        }
        super.onLoad(t)
        // The casts throw if the layout holds another view type under these ids.
        val view: View = getContainerView().findViewById(R.id.charactor_head)
        this.mCharacterHeadView = view as HSImageView
        val view2: View = getContainerView().findViewById(R.id.danmu_editor)
        this.mCharacterDescView = view2 as StablePrefixGradientEditText
    }

    override fun getObservedKeys(): List<String> {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            50604
        )
        if (proxy.isSupported) {
            return proxy.result as List<String>
        } else {
            return listOf("danmuCharacter", "danmuColor")
        }
    }

    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(
                arrayOf(data),
                this,
                changeQuickRedirect,
                false,
                50603
            ).isSupported
        ) {
            return
        }
        if (data != null) {
            val key: String = data.getKey()
            // Any key other than danmuCharacter falls through the when with no effect.
            when (key) {
                "danmuCharacter" -> {
                    setCharacterInfo(data.getData<CommentRole>())
                }
            }
        }
    }

    /**
     * A null role hides the avatar and empties the prefix. A role loads its image model and sets
     * the name plus the suffix: for example, name Mia and suffix · gives Mia·, while a missing
     * name leaves only the suffix.
     */
    private fun setCharacterInfo(s: CommentRole?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(s),
                this,
                changeQuickRedirect,
                false,
                50605
            ).isSupported
        ) {
            val isVisible: Boolean = s != null
            this.mCharacterHeadView.visibleOrGone(isVisible)
            if (!isVisible) {
                // Both the avatar's previous image and the prefix text are reset here, not only
                // hidden.
                ImageLoader.showResourceHS(this.mCharacterHeadView, 0)
                this.mCharacterDescView.setFixText("")
            }else{
            ImageLoader.showModelHS(this.mCharacterHeadView, s?.mRoleCharactor)
            var characterName: String =
                s?.mRoleName ?: ""
            val episode: Episode? =
                this.dataCenter?.get<Episode>("data_vs_episode_data")
            if (episode != null) {
                val roleSuffix: String? =
                    episode.mCommentConfig?.mRoleSuffix
                if (roleSuffix != null) {
                    characterName = characterName + roleSuffix
                }
            }
            // The combined name is written with setFixText rather than as ordinary editor text.
            this.mCharacterDescView.setFixText(characterName)
        }
        }
    }
}
