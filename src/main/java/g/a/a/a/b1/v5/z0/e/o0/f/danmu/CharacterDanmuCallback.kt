/*
 * Extends DanmuBaseCallback with what a character-comment panel reads from its host, plus a
 * request to apply a chosen role and color index.
 */
package g.a.a.a.b1.v5.z0.e.o0.f.danmu

import app.vs.danmaku.character.CharacterDanmuStore
import app.episode.model.CommentRole

/**
 * 与直播间进行交互的接口定义
 */
interface CharacterDanmuCallback : DanmuBaseCallback {

    val characterDanmuManager: CharacterDanmuStore?

    val characterDanmuTitle: String?

    val danmukuPanelTextColor: Int

    /**
     * 角色弹幕面板配置
     */
    val characterDanmuConfig: List<CommentRole>?

    val unlockCharacterBubbleText: String?

    /**
     * 请求更新角色弹幕
     */
    fun updateCharacterDanmu(role: CommentRole?, colorIndex: Int)
}
