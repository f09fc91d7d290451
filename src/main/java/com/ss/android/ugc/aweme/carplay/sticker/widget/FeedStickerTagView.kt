package com.ss.android.ugc.aweme.carplay.sticker.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The sticker tag shown on a feed video: a one-line label with the name of the sticker the video
 * was made with. StickerTagHolder keeps it for reuse.
 */
class FeedStickerTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        maxLines = 1
        ellipsize = android.text.TextUtils.TruncateAt.END
    }
}
