/*
 * Shows a titled, horizontal list of comment roles, and starts out blank until a callback is
 * assigned. Assigning attachPanelContext takes the danmu store from the callback and builds the
 * row binder from it and from the callback's text colour. It then colours the title and loads the
 * callback's role list. Taps and lock events from the binder come back through the
 * CharacterAdapter.Listener methods and go straight to the same callback.
 */
package app.vs.danmaku.character

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.episode.model.CommentRole
import live.barrage.toColorInt
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.linkedroom.OverScrollRecyclerView
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.CharacterDanmuCallback
import me.drakeet.multitype.MultiTypeAdapter

/**
 * overlayEnabled reaches the row binder only as its isCompact flag, and it is read each time the
 * list is rebuilt.
 */
class CharacterPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val overlayEnabled: Boolean = true
) : FrameLayout(context, null, defStyle), CharacterAdapter.Listener {
    private var danmakuManager: CharacterDanmuStore? = null
    private var characterHandler: CharacterAdapter? = null
    private val adapter = MultiTypeAdapter()
    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.garvinia_vs_layout_danmaku_charactor_rights, this)
    private val characterList: OverScrollRecyclerView = contentView.findViewById(R.id.danmaku_character_list)
    private val titleView: TextView = contentView.findViewById(R.id.vs_character_panel_title)

    /**
     * The order matters here: danmakuManager must be set before initList, because the binder is
     * built with it as its store. The config is loaded last, so the items land in an adapter that
     * already has the binder registered. A null value still builds a list, with a null store and
     * the fallback colour.
     */
    internal var attachPanelContext: CharacterDanmuCallback? = null
        set(value) {
            field = value
            danmakuManager = value?.characterDanmuManager
            initList()
            value?.let { titleView.setTextColor(it.danmukuPanelTextColor) }
            this.setCharacterConfig(value?.characterDanmuConfig)
        }

    init {
        val titlePaint = titleView.paint
        titlePaint.isFakeBoldText = true
        // attachPanelContext is always null while init runs, so this block never applies a color;
        // the setter applies the color to the title instead.
        attachPanelContext?.let { it ->
            titleView.setTextColor(it.danmukuPanelTextColor)
        }
    }

    private fun initList() {
        characterList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With no callback, the row text colour falls back to the value parsed from "000000".
        val handler = CharacterAdapter(
            recyclerView = characterList,
            store = danmakuManager,
            listener = this,
            textColor = attachPanelContext?.danmukuPanelTextColor ?: "000000".toColorInt(),
            isCompact = overlayEnabled
        )
        characterHandler = handler
        adapter.register(CommentRole::class.java, handler)
        characterList.adapter = adapter
    }


    override fun getUnlockBubbleText(): String? {
        return attachPanelContext?.unlockCharacterBubbleText
    }

    override fun onRoleClick(role: CommentRole?, position: Int) {
        attachPanelContext?.updateCharacterDanmu(role, position)
    }

    /**
     * This passes the fixed value 2 where onRoleClick passes the row position.
     */
    override fun onRoleLock(role: CommentRole?) {
        attachPanelContext?.updateCharacterDanmu(role, 2)
    }

    /**
     * A null list leaves the current title and items unchanged. Otherwise the whole list is
     * replaced and fully refreshed.
     */
    private fun setCharacterConfig(characters: List<CommentRole>?) {
        if (characters == null) return
        titleView.text = attachPanelContext?.characterDanmuTitle
        adapter.items = characters
        adapter.notifyDataSetChanged()
    }
}
