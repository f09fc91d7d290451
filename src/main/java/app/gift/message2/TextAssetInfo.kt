package app.gift.message2

/**
 * 动效礼物文本资产的信息
 *
 * @param placeHolderKey 占位符名字
 * @param content 替换后的内容
 * @param fontSize 替换后的文本大小
 * @param fontColor 替换后的文本颜色
 */
data class TextAssetInfo(
    val placeHolderKey: String,
    val content: String,
    val fontSize: Long?,
    val fontColor: String?,
)
