/*
 * Builds AssetEffectMessageInfo from either placeholder image and text-style lists or a decoded
 * mix-image response.
 */
package app.gift.message2

class EffectMessagePatchHolder {
    companion object {
        /**
         * A null list counts as empty, so this overload always returns a value.
         */
        @JvmStatic
        fun createAssetEffectMessageInfo(
            images: List<MixImagePlaceholder>?,
            texts: List<TextAssetStyle>?,
        ): AssetEffectMessageInfo = AssetEffectMessageInfo(
            images.orEmpty().map { ImageAssetInfo(it.placeholderKey, it.mixImage) },
            texts.orEmpty().map { TextAssetInfo(it.placeholderKey, it.content, it.fontSize, it.fontColor) },
        )

        /**
         * Returns null only for a null response, and the text list is always empty.
         */
        @JvmStatic
        fun createAssetEffectMessageInfo(response: EffectMixImageResponse?): AssetEffectMessageInfo? =
            response?.let { r ->
                AssetEffectMessageInfo(r.mixImageInfos.map { ImageAssetInfo(it.imageKey, it.mixImage) }, emptyList())
            }
    }
}
