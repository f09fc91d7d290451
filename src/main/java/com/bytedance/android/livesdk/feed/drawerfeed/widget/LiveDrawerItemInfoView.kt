/*
 * Shows the text block of a drawer feed item, inflated from a layout whose child views are looked
 * up once at construction. bindRoom fills them from a Room: nickname, enterprise badge, title with
 * optional hashtag, optional city distance, and an optional preview row with icon. Whether the
 * preview row is present sets the title's line limit, so the two share the space.
 */
package com.bytedance.android.livesdk.feed.drawerfeed.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.image.ImageLoader
import app.common.util.TextFormatUtils
import app.live.ui2.EnterpriseBadgeHelper

class LiveDrawerItemInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var contentContainer: ViewGroup? = null
    var contentIcon: HSImageView? = null
    var contentText: TextView? = null
    var titleText: TextView? = null
    var nicknameText: TextView? = null
    var verifyTagView: HSImageView? = null
    var cityDistanceText: TextView? = null

    init {
        inflate(context, R.layout.garvinia_feed_drawer_item_info_view, this)
        contentContainer = findViewById(R.id.live_content_container)
        contentIcon = findViewById(R.id.content_icon)
        contentText = findViewById(R.id.live_content_text)
        titleText = findViewById(R.id.live_title)
        nicknameText = findViewById(R.id.live_nickname)
        verifyTagView = findViewById(R.id.user_verify_tag)
        cityDistanceText = findViewById(R.id.live_city_distance)
    }

    fun bindRoom(room: Room, cityDistanceNotBlockFilterEntrance: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(room, (if (cityDistanceNotBlockFilterEntrance) 1 else 0).toByte()), this, changeQuickRedirect, false, 58751).isSupported) {
            return
        }
        var owner = room.getOwner()
        var realNickName = owner?.getRealNickName()
        // A non-empty remark name from the follow info replaces the real nickname; a null owner
        // leaves the nickname null.
        if (!TextUtils.isEmpty(owner?.getFollowInfo()?.getRemarkName())) {
            realNickName = owner?.getFollowInfo()?.getRemarkName()
        }
        nicknameText?.setText(realNickName)
        EnterpriseBadgeHelper.bindEnterpriseBadge(verifyTagView, owner)
        // An empty or null title falls back to the default string resource.
        var title = (if (TextUtils.isEmpty(room.getTitle())) context.getString(R.string.garvinia_feed_drawer_live_default_title) else room.getTitle())
        val liveHashTagInfo = room.getLiveHashTagInfo()
        // The hashtag comes from chaName whenever the hashtag info object exists, even if chaName
        // is empty, and only otherwise from contentTag. For title "Hi" and tag "music" the title
        // reads "Hi#music".
        var hashTag = if (liveHashTagInfo != null) liveHashTagInfo.chaName else room.contentTag
        if (!TextUtils.isEmpty(hashTag)) {
            titleText?.setText(TextFormatUtils.format("%s#%s", title, hashTag))
        } else {
            titleText?.setText(title)
        }
        // Distance shows only when the room has non-empty distance text and the caller's flag
        // allows it; otherwise the view is removed from layout.
        if (!TextUtils.isEmpty(room.getDistanceKm()) && cityDistanceNotBlockFilterEntrance) {
            cityDistanceText?.setText(room.getDistanceKm())
            cityDistanceText?.setVisibility(View.VISIBLE)
        } else {
            cityDistanceText?.setVisibility(View.GONE)
        }
        var exposeData = room.exposeData
        var backLive = exposeData?.previewExtend
        // A second redirect, with its own method id, can take over the preview part alone.
        // Returning here leaves the preview views as the previous bind set them, while the fields
        // above are already updated.
        if (PatchProxy.proxy(arrayOf<Any?>(backLive), this, changeQuickRedirect, false, 58749).isSupported) {
            return
        }
        // Without preview data the title may use two lines; with it, the title drops to one line
        // to make room for the preview row.
        if (backLive == null) {
            contentContainer?.setVisibility(View.GONE)
            titleText?.setMaxLines(2)
            return
        }
        contentContainer?.setVisibility(View.VISIBLE)
        contentText?.setText(backLive.extendPreText)
        titleText?.setMaxLines(1)
        val extendIcon: ImageModel? = backLive.extendIcon
        // The icon loads only when its model exists and reports itself valid; otherwise it is
        // hidden, so an icon from an earlier bind is not left showing.
        if (extendIcon != null && extendIcon.isValid()) {
            contentIcon?.setVisibility(View.VISIBLE)
            ImageLoader.showModelHSListener(contentIcon, backLive.extendIcon, null)
        } else {
            contentIcon?.setVisibility(View.GONE)
        }
    }

}
