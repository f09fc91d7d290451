/*
 * Inflates the fan-tag layout into a given container and fills it in one of three ways: a
 * formatted fan count, a badge icon with the club name, or a subscriber or not-joined text when
 * there is no badge. Badge loading is posted to the icon view and carried out by BadgeIconLoader.
 * That loader reads fansIcon and fansLayout back from this holder to size the badge. bindFansSkin
 * recolours the two fallback texts and the count layout, but never the club name.
 */
package app.profile.honorwall.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.NumberFormatter
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginLeft
import app.common.util.visibleOrInvisible
import app.common.util.setVisibilityVisible
import app.profile.style.ViewStyler
import app.ui.util.BadgeRenderer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FansTagHolder(val container: ViewGroup) {

    var fansLayout: View? = null
    var neverJoinCyvaLia: TextView? = null
    var onlySubscribe: TextView? = null
    var fansName: TextView? = null
    var fansIcon: HSImageView? = null
    var cyvaLiaCountLayout: View? = null
    var cyvaLiaCount: TextView? = null
    var cyvaLiaCountSuffix: TextView? = null

    init {
        // The layout is attached to container at inflation, so each lookup below that goes through
        // container searches the whole container. The name and icon are searched only inside
        // fansLayout and stay null without it.
        LayoutInflater.from(container.context).inflate(R.layout.garvinia_view_new_profile_tag_layout, container, true)
        fansLayout = container.findViewById(R.id.profile_tag_fans_layout)
        neverJoinCyvaLia = container.findViewById<TextView>(R.id.profile_tag_never_join_fans_club)
        onlySubscribe = container.findViewById<TextView>(R.id.profile_tag_only_subscribe)
        fansName = fansLayout?.findViewById<TextView>(R.id.profile_tag_fans_name)
        fansIcon = fansLayout?.findViewById<HSImageView>(R.id.profile_tag_fans_icon)
        cyvaLiaCountLayout = container.findViewById(R.id.profile_fans_club_count_layout)
        cyvaLiaCount = container.findViewById(R.id.profile_fans_club_count)
        cyvaLiaCountSuffix = container.findViewById(R.id.profile_fans_club_count_suffix)
    }

    fun bindCyvaLiaMember(createCount: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(createCount), this, changeQuickRedirect, false, 39874).isSupported) {
            return
        }
        cyvaLiaCountLayout?.setVisibilityVisible()
        ViewStyler.setCustomFont(cyvaLiaCount)

        // The pair's first part is the number and its second part the unit. A null unit becomes an
        // empty string inside the formatted suffix.
        val pair = NumberFormatter.formatCountParts(createCount)
        cyvaLiaCount?.text = pair.first.toString()
        cyvaLiaCountSuffix?.text = ScreenUtils2.getFormattedString(R.string.garvinia_new_profile_fan_count_tv, pair.second.orEmpty())
    }

    fun bindFansTag(badgeIcon: ImageModel?, fanName: String?, isSubscribe: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(badgeIcon, fanName, isSubscribe), this, changeQuickRedirect, false, 39873).isSupported) {
            return
        }
        // With no badge, the badge row is made invisible but still holds its space, and one of the
        // two fallback texts is shown. Subscribers take precedence over the not-joined text.
        if (badgeIcon == null) {
            if (isSubscribe) {
                onlySubscribe?.setVisibilityVisible()
            } else {
                neverJoinCyvaLia?.setVisibilityVisible()
            }
            fansLayout?.visibleOrInvisible(false)
            return
        }
        bindBadgeIcon(badgeIcon)
        // The left margin is computed from the name before that name is set as the text.
        fansName?.let { it.setLayoutMarginLeft(BadgeRenderer.centerTextX(it, fanName.orEmpty())) }
        fansName?.text = fanName.orEmpty()
    }

    private fun bindBadgeIcon(model: ImageModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 39875).isSupported) {
            return
        }
        // Posting defers the load to the view's message queue, so the loader reads fansLayout's
        // measured width later rather than during binding. A null model posts nothing.
        fansIcon?.post(BadgeIconLoader(this, model ?: return))
    }

    fun bindFansSkin(contentColor: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(contentColor), this, changeQuickRedirect, false, 39876).isSupported) {
            return
        }
        ViewStyler.also {
            it.setTextColorByName(neverJoinCyvaLia, contentColor)
            it.setTextColorByName(onlySubscribe, contentColor)
            // The colour is passed to the count layout view itself rather than to the count texts.
            it.setTextColorByName(cyvaLiaCountLayout, contentColor)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
