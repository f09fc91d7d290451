package app.text.piece

/**
 * 聊天内容点击接口
 */
interface ClickAction
