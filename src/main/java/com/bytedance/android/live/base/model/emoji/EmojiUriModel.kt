package com.bytedance.android.live.base.model.emoji

import androidx.annotation.Keep

/**
 *
 * @param iconId icon Id
 * @param localFilePath icon path
 */
@Keep
data class EmojiUriModel(
    val iconId: Int = -1,
    val localFilePath: String? = null,
    val emojiText: String
)
