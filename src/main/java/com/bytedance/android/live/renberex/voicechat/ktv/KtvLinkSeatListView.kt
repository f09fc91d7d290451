package com.bytedance.android.live.renberex.voicechat.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.common.util.ScreenUtils2
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R

class KtvLinkSeatListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Inflation must come before the property initializers below, because they run in declaration
     * order and call findViewById on the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_ktv_seat_list, this, true)
    }

    private val anchorAvatar: HSImageView = findViewById(R.id.ktv_anchor_avatar)
    private val anchorEffect: HSImageView = findViewById(R.id.ktv_anchor_effect)
    private val anchorSilenceBg: View = findViewById(R.id.ktv_anchor_silence_bg)

    /**
     * Pixel sizes are worked out from dp once for the whole class, using the screen density at the
     * time the companion object is first loaded.
     */
    companion object {
        private val anchorAvatarSize = ScreenUtils2.dpToPxInt(76.5f)
        private val guestAvatarSize = ScreenUtils2.dpToPxInt(48f)
        private val seatIconSize = ScreenUtils2.dpToPxInt(32f)
        private val seatSilenceSize = ScreenUtils2.dpToPxInt(52f)

        /**
         * When true, every guest seat of the list's KtvSeatAdapter is given [seatWidth] instead of
         * its layout width. Off by default: the seats keep their layout width.
         */
        @JvmStatic
        var isSupportSeatWidthAdjust: Boolean = false
        @JvmStatic
        var seatWidth: Int = 0
    }
}
