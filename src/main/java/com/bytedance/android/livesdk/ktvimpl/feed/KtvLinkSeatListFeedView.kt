/*
 * Holds an avatar and a second avatar for a feed entry, together with helpers that size link
 * seats. The companion converts avatar sizes from dp to pixels once, when the class is loaded. The
 * seat helpers depend only on whether the window is small. Child views are looked up through a
 * lazily created id-to-view cache.
 */
package com.bytedance.android.livesdk.ktvimpl.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.common.util.ResUtil
import com.bytedance.android.live.core.widget.HSImageView

class KtvLinkSeatListFeedView : LinearLayout {

    companion object {
        private val bigAvatarSize = ResUtil.dpToPxInt(76.5f)
        private val avatarSize = ResUtil.dpToPxInt(48f)
        private val smallAvatarSize = ResUtil.dpToPxInt(32f)

        private val mediumAvatarSize = ResUtil.dpToPxInt(52f)
        private val mediumSmallAvatarSize = ResUtil.dpToPxInt(42.5f)

        private val tinyAvatarSize = ResUtil.dpToPxInt(29f)
        private val miniAvatarSize = ResUtil.dpToPxInt(20f)
        private val microAvatarSize = ResUtil.dpToPxInt(26f)

        private const val SEAT_COUNT = 8

        /**
         * Seat width can only be adjusted outside the small window, which matches the branch in
         * getAdjustedSeatWidth.
         */
        @JvmStatic
        fun isSeatWidthAdjustable(isSmallWindow: Boolean): Boolean = !isSmallWindow

        /**
         * A small window uses the fixed 32dp avatar size. Otherwise the display width is split
         * across 8 seats, so a 1080 px display gives 135 px.
         */
        @JvmStatic
        fun getAdjustedSeatWidth(isSmallWindow: Boolean): Int =
            if (isSmallWindow) smallAvatarSize else ResUtil.getDisplayWidth() / SEAT_COUNT
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    lateinit var avatarView: HSImageView

    lateinit var secondAvatarView: HSImageView
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * A null result is cached but treated as a miss, so a missing id is looked up again on each
     * call.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }
}
