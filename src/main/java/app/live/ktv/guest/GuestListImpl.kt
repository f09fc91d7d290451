/*
 * Supplies guest window holders that mark the first seat as the anchor. They tie empty seats and
 * compact layout to whether the current user is on the mic. hasAnchorLinked is the shared test:
 * isCompactLayout switches to a non-compact layout while it is true, and AnchorGuestHolder reports
 * an empty seat as interacting under the same condition. createEmptyHolder and createGuestHolder
 * are the factory hooks through which the base adapter obtains these holders. Each method first
 * lets a matching PatchProxy patch supply the result.
 */
package app.live.ktv.guest

import android.view.View
import android.widget.TextView
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.linker.model.isUserOnMic
import app.sytato.platform.model.LinkPlayerInfo
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sytato.util.EvroNexLayout
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuestListImpl(
    guestList: List<LinkPlayerInfo>,
    callback: GuestWindowAdapter.GuestCallback,
    surfaceCache: Map<String, View>,
    isAudience: Boolean,
    layoutManager: EvroNexLayout,
    scrollOffset: Int = 0,
    seatAnimationManager: SeatAnimationManager? = null,
    followHintAnimManager: FollowHintAnimManager? = null
) : GuestWindowAdapter(
    guestList,
    callback,
    surfaceCache,
    isAudience,
    layoutManager,
    scrollOffset,
    seatAnimationManager,
    followHintAnimManager
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Say the base reports compact but the current user is found in the link audience list. The
     * result is then false, so the layout stays non-compact while linked.
     */
    override fun isCompactLayout(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21084)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.isCompactLayout() && !this.hasAnchorLinked()
    }

    override fun createEmptyHolder(itemView: View, position: Int): EmptySeatViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any>(itemView, Integer.valueOf(position)),
            this,
            changeQuickRedirect,
            false,
            21081
        )
        if (result.isSupported) {
            return result.result as EmptySeatViewHolder
        }
        // Empty seats get AnchorGuestHolder, so their interacting state also follows
        // hasAnchorLinked.
        return AnchorGuestHolder(itemView, position)
    }

    override fun createGuestHolder(itemView: View): GuestViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any>(itemView),
            this,
            changeQuickRedirect,
            false,
            21083
        )
        if (result.isSupported) {
            return result.result as GuestViewHolder
        }
        // Filled seats get AnchorLabelHolder, which shows the anchor label on the first seat.
        return AnchorLabelHolder(itemView)
    }

    //判断连线状态
    fun hasAnchorLinked(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            21082
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when the current user id is found in the link audience list. With no link user
        // info center, null is passed to isUserOnMic as is.
        val linkWindowManager = KtvLinkHelper.getCurrentUserId()
        return isUserOnMic(
            linkWindowManager,
            (ServiceLocator.getService(IInteractService::class.java) as IInteractService).getLinkUserInfoCenter()?.getAudiences()
        )
    }

    /**
     * An empty seat counts as interacting when the base holder says so. Failing that, it counts
     * when the current user is on the mic.
     */
    inner class AnchorGuestHolder(itemView: View, orient: Int) :
        EmptySeatViewHolder(itemView, orient) {
        override fun isInteracting(): Boolean {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                21079
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (super.isInteracting()) {
                return true
            }
            //外部类访问入口的补丁分发
            val accessResult = PatchProxy.proxy(
                arrayOf<Any>(this@GuestListImpl),
                null,
                GuestListImpl.changeQuickRedirect,
                true,
                21085
            )
            return if (accessResult.isSupported) {
                accessResult.result as Boolean
            } else {
                this@GuestListImpl.hasAnchorLinked()
            }
        }
    }

    inner class AnchorLabelHolder(itemView: View) : GuestViewHolder(itemView) {
        /**
         * Looked up once in init and reused on every bind.
         */
        val anchorLabel: TextView

        init {
            this.anchorLabel = itemView.findViewById(R.id.anchor_label)
        }

        override fun bindGuest(guestInfo: LinkPlayerInfo, position: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(guestInfo, Integer.valueOf(position)),
                    this,
                    changeQuickRedirect,
                    false,
                    21080
                ).isSupported
            ) {
                return
            }
            super.bindGuest(guestInfo, position)
            // The base bind runs first, so these visibility changes override it. Position 0 is the
            // anchor: its label shows, and background and cover are hidden. Other positions only
            // hide the label and keep whatever the base bind set for background and cover.
            if (guestInfo.position == 0) {
                anchorLabel.setVisibilityVisible()
                backgroundView.setVisibilityGone()
                coverView.setVisibilityGone()
            } else {
                anchorLabel.setVisibilityGone()
            }
        }
    }
}
