/*
 * Bundles the image and text replacement entries for one animated gift message.
 */
package app.gift.message2

data class AssetEffectMessageInfo(
    val imageInfoList: List<ImageAssetInfo>,
    val textInfoList: List<TextAssetInfo>,
)
