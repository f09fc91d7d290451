package app.render.async

import android.graphics.drawable.Drawable
import android.text.style.CharacterStyle
import app.text.piece.RenderPiece

/**
 * CharacterStyle 提供者 - 根据 RenderPiece 创建对应的 CharacterStyle
 */
fun interface CharacterStyleProvider {
    /**
     * 根据 RenderPiece 创建一个或多个 CharacterStyle
     *
     * @param piece 渲染片段
     * @param drawable 片段对应的图片
     * @return CharacterStyle 列表, or null when the provider adds nothing
     */
    fun createCharacterStyles(piece: RenderPiece, drawable: Drawable?): List<CharacterStyle>?
}
