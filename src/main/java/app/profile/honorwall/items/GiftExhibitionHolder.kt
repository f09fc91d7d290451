/*
 * Inflates a lit/total counter into a container and fills it from gift exhibition stats, showing a
 * completion icon when every item is lit. bindFunData returns the holder, so it can be created and
 * bound in one expression.
 */
package app.profile.honorwall.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.profile.style.ViewStyler
import com.bytedance.android.live.base.model.user.GiftExhibitionHomeStats
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GiftExhibitionHolder(val container: ViewGroup) {

    var lightedCount: TextView? = null
    var line: TextView? = null
    var totalCount: TextView? = null
    var foundAllIcon: ImageView? = null

    init {
        LayoutInflater.from(container.context).inflate(R.layout.garvinia_view_new_profile_gift_exhibition_view_holder, container, true)
        lightedCount = container.findViewById(R.id.profile_gift_exhibition_light)
        line = container.findViewById(R.id.profile_gift_exhibition_line)
        totalCount = container.findViewById<TextView>(R.id.profile_gift_exhibition_total)
        foundAllIcon = container.findViewById<ImageView>(R.id.profile_gift_exhibition_found_all_icon)
    }

    fun bindFunData(data: GiftExhibitionHomeStats): GiftExhibitionHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 39877)
        if (result.isSupported) {
            // A supported proxy call supplies the returned holder instead.
            return result.result as GiftExhibitionHolder
        }
        val light = data.lightedNum
        // The total is lit plus unlit, so 7 lit and 3 unlit show 7 and 10.
        val total = light + data.unlightedNum
        ViewStyler.also {
            it.setCustomFont(lightedCount)
            it.setCustomFont(totalCount)
        }
        lightedCount?.text = light.toString()
        totalCount?.text = total.toString()
        // The icon is visible only when all items are lit and at least one exists: 10 of 10 shows
        // it, 0 of 0 does not. INVISIBLE keeps the icon's space in the layout.
        foundAllIcon?.visibility = if (light == total && light != 0) View.VISIBLE else View.INVISIBLE
        return this
    }

    fun bindSkin(contentColor: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(contentColor), this, changeQuickRedirect, false, 39878).isSupported) {
            return
        }
        // Colours both counts and the separator line between them.
        ViewStyler.also {
            it.setTextColorByName(lightedCount, contentColor)
            it.setTextColorByName(line, contentColor)
            it.setTextColorByName(totalCount, contentColor)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
