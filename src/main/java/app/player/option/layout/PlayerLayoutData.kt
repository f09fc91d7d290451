package app.player.option.layout

/**
 * 播放器布局数据
 *
 * @param width 播放器宽度
 * @param height 播放器高度
 * @param topMargin 上边距
 * @param leftMargin 左边距
 * @param gravity gravity (Gravity.LEFT | Gravity.TOP)
 */
data class PlayerLayoutData(
    val width: Int,
    val height: Int,
    val topMargin: Int,
    val leftMargin: Int,
    val gravity: Int
)
