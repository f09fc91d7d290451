package com.bytedance.android.livesdk.ktvimpl.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.live.core.base.common.util.ScreenUtils
import com.bytedance.android.live.core.widget.HSImageView

class KtvLinkSeatListFeedView : LinearLayout {

    companion object {
        /**
         * Pixel sizes are computed once when the class loads, from the density at that time.
         */
        private val bigAvatarSize = ScreenUtils.dpToPxInt(76.5f)
        private val avatarSize = ScreenUtils.dpToPxInt(48f)
        private val smallAvatarSize = ScreenUtils.dpToPxInt(32f)

        private val mediumAvatarSize = ScreenUtils.dpToPxInt(52f)
        private val mediumSmallAvatarSize = ScreenUtils.dpToPxInt(42.5f)

        private val tinyAvatarSize = ScreenUtils.dpToPxInt(29f)
        private val miniAvatarSize = ScreenUtils.dpToPxInt(20f)
        private val microAvatarSize = ScreenUtils.dpToPxInt(26f)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    private lateinit var avatarView: HSImageView

    private lateinit var secondAvatarView: HSImageView
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Same lookup cache as elsewhere: found views are kept by id, while ids that resolve to null
     * are searched again each call. The generic cast is unchecked.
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
