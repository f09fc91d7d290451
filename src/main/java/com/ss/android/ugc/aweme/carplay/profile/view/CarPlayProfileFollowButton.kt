/*
 * A centered, horizontal LinearLayout that inflates its own follow-button layout and switches
 * between two looks. applyFollowStyle replaces the background drawable and sets the text color of
 * car_play_txt_follow, finding that child through findCachedView so repeated style changes reuse
 * one lookup. The constructor sets full-width layout params of buttonHeight.
 */
package com.ss.android.ugc.aweme.carplay.profile.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.feed.util.dpToPxInt
import com.ss.android.ugc.aweme.R

class CarPlayProfileFollowButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Lazily created map from view id to its findViewById result. A null result is also stored,
     * but it reads back as null, so the next call searches again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        @JvmField
        val buttonHeight = dpToPxInt(40)

        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    init {
        // With attachToRoot true, the inflated children go inside this button, which is what lets
        // findCachedView reach car_play_txt_follow.
        LayoutInflater.from(context).inflate(R.layout.compoent_follow_button, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight)
    }

    fun applyFollowStyle(follow: Boolean) {
        if (follow) {
            // When follow is true the button gets the red filled background with s10 text;
            // otherwise it gets the grey one with unfollow_tx_color. Each call parses the drawable
            // XML again.
            background = Drawable.createFromXml(resources, resources.getXml(R.drawable.bg_red_full_rectangular))
            (findCachedView(R.id.car_play_txt_follow) as TextView).setTextColor(resources.getColor(R.color.s10))
        } else {
            background = Drawable.createFromXml(resources, resources.getXml(R.drawable.bg_grey_full_rectangular))
            (findCachedView(R.id.car_play_txt_follow) as TextView).setTextColor(resources.getColor(R.color.unfollow_tx_color))
        }
    }

    /**
     * Returns the cached view for resId, or calls findViewById and caches the result. It returns
     * null when no child has that id.
     */
    fun findCachedView(resId: Int): View? {
        if (null == viewCache) viewCache = HashMap()
        var v: View? = viewCache?.get(resId)
        if (v == null) {
            v = findViewById(resId)
            viewCache?.put(resId, v)
        }
        return v
    }
}
