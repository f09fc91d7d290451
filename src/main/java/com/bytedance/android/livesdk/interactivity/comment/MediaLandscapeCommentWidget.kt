/*
 * Landscape variant of CommentWidget for media rooms that keeps the base behaviour. After the base
 * layout pass, it shrinks and repositions the comment area when split-mode chat applies, and it
 * reports its own spm value.
 */
package com.bytedance.android.livesdk.interactivity.comment

import app.common.util.ResUtil
import app.live.landscape.LandscapeChatChecker
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MediaLandscapeCommentWidget : CommentWidget() {

    override fun contentAnchor(vararg voidArr: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(voidArr), this, changeQuickRedirect, false, 68245).isSupported) {
            return
        }
        super.contentAnchor(*voidArr)
    }

    override fun adjustLayoutForAnchor(vararg voidArr: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(voidArr), this, changeQuickRedirect, false, 68246).isSupported) {
            return
        }
        super.adjustLayoutForAnchor(*voidArr)
        // A missing data center or a missing key both count as not anchor.
        val isAnchor: Boolean = dataCenter?.get<Boolean>("data_is_anchor") ?: false
        if (LandscapeChatChecker.canEnterSplitMode(isAnchor, playerWidgetRoom?.isMediaRoom() ?: false)) {
            // For example, if 158 dp converts to 435 px, it is trimmed to 434.
            var width = ResUtil.dpToPxInt(158)
            // keep the content width even
            if (width % 2 != 0) --width
            UIUtils.updateLayout(contentView, width, -3)
            UIUtils.updateLayoutMargin(contentView, 0, 0, 0, 0)
            // The content margins are cleared first, then the container gets an 8 dp top margin
            // and the background a fixed 38 dp height.
            val topMargin = ResUtil.dpToPxInt(8)
            UIUtils.updateLayoutMargin(containerView, 0, topMargin, 0, 0)
            UIUtils.updateLayout(backgroundView, -3, ResUtil.dpToPxInt(38))
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a285"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
