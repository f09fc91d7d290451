package app.text.span

import app.text.piece.ClickAction

/**
 * 聊天文本点击范围对象
 */
class ActionClickSpan(val action: ClickAction) : ClickSpan(action)
