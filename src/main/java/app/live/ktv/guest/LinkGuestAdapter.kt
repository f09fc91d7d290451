/*
 * Extends KtvGuestAdapter for link sessions, in which the guest at position 0 is labelled as the
 * anchor. isAnchorGuest is the shared anchor test that LinkLabelHolder uses both when binding and
 * when refreshing the seat label. hasAnchorLinked checks whether the current user is on the mic;
 * it disables compact layout and makes LinkGuestHolder report empty seats as interacting. The base
 * adapter obtains both holder kinds through createEmptyHolder and createGuestHolder. Each method
 * first lets a matching PatchProxy patch supply the result, and the class and its holders stay
 * open for subclassing.
 */
package app.live.ktv.guest

import android.view.View
import android.widget.TextView
import app.common.util.setLayoutMarginRight
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.linker.model.isUserOnMic
import app.sytato.platform.model.LinkPlayerInfo
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sytato.util.EvroNexLayout
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import app.live.ui.SongOrder
import app.ui.util.DisplayUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class LinkGuestAdapter(
    guestList: List<LinkPlayerInfo>,
    callback: GuestWindowAdapter.GuestCallback,
    surfaceCache: Map<String, View>,
    isAudience: Boolean,
    layoutManager: EvroNexLayout,
    scrollOffset: Int = 0,
    seatAnimationManager: SeatAnimationManager?,
    followHintAnimManager: FollowHintAnimManager?,
) : KtvGuestAdapter(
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

        /**
         * Takes the adapter explicitly but uses it only for the patch dispatch; the answer depends
         * on guestInfo alone. Null gives false, position 0 gives true and position 3 gives false.
         */
        @JvmStatic
        fun isAnchorGuest(ktvGuestAdapter: LinkGuestAdapter, guestInfo: LinkPlayerInfo?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(ktvGuestAdapter, guestInfo),
                null,
                changeQuickRedirect,
                true,
                21094
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            return guestInfo != null && guestInfo.position == 0

        }
    }

    /**
     * Compact only while the base allows it and the current user is not on the mic.
     */
    override fun isCompactLayout(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            21096
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        return super.isCompactLayout() && !hasAnchorLinked()
    }

    override fun createEmptyHolder(itemView: View, position: Int): EmptySeatViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any>(itemView, Integer.valueOf(position)),
            this,
            changeQuickRedirect,
            false,
            21092
        )
        if (result.isSupported) {
            return result.result as EmptySeatViewHolder
        }
        // Empty seats get LinkGuestHolder, built on KtvGuestAdapter.EmptyGuestHolder so the KTV
        // empty-seat behavior is kept.
        return LinkGuestHolder(itemView, position)
    }

    override fun createGuestHolder(itemView: View): GuestViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any>(itemView),
            this,
            changeQuickRedirect,
            false,
            21095
        )
        if (result.isSupported) {
            return result.result as GuestViewHolder
        }
        // Filled seats get LinkLabelHolder, built on KtvGuestAdapter.SingingGuestHolder.
        return LinkLabelHolder(itemView)
    }

    //判断连线状态
    fun hasAnchorLinked(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            21093
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when the current user id is in the link audience list; a missing link user
        // info center passes null to isUserOnMic.
        return isUserOnMic(
            KtvLinkHelper.getCurrentUserId(),
            (ServiceLocator.getService(IInteractService::class.java) as IInteractService).getLinkUserInfoCenter()
                ?.getAudiences()
        )
    }

    open inner class LinkGuestHolder(itemView: View, orient: Int) :
        KtvGuestAdapter.EmptyGuestHolder(itemView, orient) {
        /**
         * Interacting if the base empty holder says so, otherwise whenever the current user is on
         * the mic.
         */
        override fun isInteracting(): Boolean {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                21088
            )
            if (result.isSupported) {
                return result.result as Boolean
            }

            if (super.isInteracting()) {
                return true
            }
            //外部类访问入口的补丁分发
            val accessResult = PatchProxy.proxy(
                arrayOf<Any>(this@LinkGuestAdapter),
                null,
                LinkGuestAdapter.changeQuickRedirect,
                true,
                21091
            )
            return if (accessResult.isSupported) {
                accessResult.result as Boolean
            } else {
                this@LinkGuestAdapter.hasAnchorLinked()
            }
        }
    }

    open inner class LinkLabelHolder(itemView: View) :
        KtvGuestAdapter.SingingGuestHolder(itemView) {
        /**
         * Found once when the holder is built and reused by both refreshSeatLabel and bindGuest.
         */
        val anchorLabel: TextView = itemView.findViewById(R.id.anchor_label)
        override fun refreshSeatLabel() {
            if (PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect,
                    false,
                    21090
                ).isSupported
            ) {
                return
            }

            // Only the anchor's label margin changes, and it is set before super.refreshSeatLabel
            // runs. A seat label that is SINGER (compared by identity) gives a right margin of
            // 40dp; any other label gives 4dp. Both values are converted through
            // DisplayUtils.dpToPx. Non-anchor guests keep their current margin.
            if (isAnchorGuest(this@LinkGuestAdapter, guestInfo)) {
                if (getSeatLabel(guestInfo?.user?.id) === SongOrder.SINGER) {
                    anchorLabel.setLayoutMarginRight(
                        DisplayUtils.dpToPx(itemView.context, 40f).toInt()
                    )
                } else {
                    anchorLabel.setLayoutMarginRight(
                        DisplayUtils.dpToPx(itemView.context, 4f).toInt()
                    )
                }
            }
            super.refreshSeatLabel()

        }

        override fun bindGuest(guestInfo: LinkPlayerInfo, position: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(guestInfo, Integer.valueOf(position)),
                    this,
                    changeQuickRedirect,
                    false,
                    21089
                ).isSupported
            ) {
                return
            }
            super.bindGuest(guestInfo, position)
            // After the base bind, the anchor guest shows its label and hides background and
            // cover. Any other guest, including a null-safe non-anchor, only hides the label.
            if (isAnchorGuest(this@LinkGuestAdapter, guestInfo)) {
                anchorLabel.setVisibilityVisible()
                backgroundView.setVisibilityGone()
                coverView.setVisibilityGone()
            } else {
                anchorLabel.setVisibilityGone()
            }
        }


    }

}
