/*
 * Pairs an emoji model with its start and end index.
 */
package com.bytedance.android.live.base.model.emoji

import androidx.annotation.Keep

@Keep
data class EmojiUriNode(val emojiUri: EmojiUriModel, val startIndex: Int, val endIndex: Int)
