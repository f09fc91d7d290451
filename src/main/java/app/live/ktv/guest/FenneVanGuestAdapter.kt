/*
 * Adapts the guest window list so that audience viewers see placeholder invite seats.
 * onGuestListChanged rewrites the incoming list in place: it drops guests with no interaction id,
 * orders the rest with GuestComparator and appends one placeholder entry. getItemViewType then
 * marks qualifying audience slots as type 100, and onCreateViewHolder inflates AnchorInviteHolder
 * for them. createEmptyHolder supplies GuestHolder for empty seats. Most methods first offer the
 * call to PatchProxy and return the patch result when it reports support, so the normal logic runs
 * only when no patch handles the call.
 */
package app.live.ktv.guest

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sytato.platform.model.LinkPlayerInfo
import app.live.sytato.util.EvroNexLayout
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import app.monitor.ErrorReporter
import app.util3.AdapterPatchHolder
import app.common.util.CoroutineUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FenneVanGuestAdapter(mGuestList: List<LinkPlayerInfo>, callback: GuestWindowAdapter.GuestCallback, surfaceCache: Map<String, View>, isAudience: Boolean, layoutManager: EvroNexLayout, scrollOffset: Int = 0, seatAnimationManager: SeatAnimationManager?, followHintAnimManager: FollowHintAnimManager?): GuestWindowAdapter(mGuestList, callback, surfaceCache, isAudience, layoutManager, scrollOffset, null, followHintAnimManager) {
    /**
     * Patch redirect passed to the PatchProxy calls of this adapter and of GuestComparator's
     * callers here.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemViewType(pos: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(pos), this, changeQuickRedirect, false, 21102)
        if (result.isSupported) {
            return result.result as Int
        }
        // Type 100 is the anchor invite slot. onCreateViewHolder checks for the same value, and
        // any other value falls through to the base adapter.
        return if (this.isAnchorInvite(pos)) 100 else super.getItemViewType(pos)
    }

    /**
     * A slot is an invite when all of these hold: the viewer is in the audience, the position is
     * after the first, the interaction id is null, empty or "0", and the guest is missing or
     * inactive. Positions past the end of mGuestList pass the last two tests through getOrNull.
     * For an audience viewer, position 2 holding an inactive guest with id "0" gives true, while
     * position 0 never does.
     */
    private fun isAnchorInvite(pos: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(pos), this, changeQuickRedirect, false, 21106)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            val interactId = this.mGuestList.getOrNull(pos)?.interactId
            val audienceInfo = this.mGuestList.getOrNull(pos)
            return this.isAudience && pos > 0 && (TextUtils.isEmpty(
                interactId
            ) || TextUtils.equals(interactId, "0")) && (null == audienceInfo || !audienceInfo.isActive)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The AdapterPatchHolder redirect is checked before this adapter's own. A patch answering
        // there takes precedence and also skips the parent check below.
        val hookResult = PatchProxy.proxy(
            arrayOf<Any>(parent, Integer.valueOf(viewType)),
            this,
            AdapterPatchHolder.changeQuickRedirect,
            false,
            135350
        )
        var holder: RecyclerView.ViewHolder
        if (hookResult.isSupported) {
            holder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result = PatchProxy.proxy(
                arrayOf<Any>(parent, Integer.valueOf(viewType)),
                this,
                changeQuickRedirect,
                false,
                21103
            )
            if (result.isSupported) {
                holder = result.result as RecyclerView.ViewHolder
            } else if (viewType == 100) {
                // The view is inflated with attachToRoot false, so it starts without a parent. The
                // layout manager's start margin goes in AnchorInviteHolder's second argument.
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.garvinia_item_video_fennevan_dynamic_window_anchor_invite,
                    parent,
                    false
                )
                holder = AnchorInviteHolder(itemView, this.layoutManager.getMarginStart())
            } else {
                holder = super.onCreateViewHolder(parent, viewType)
            }

            //itemView已有父布局时上报
            try {
                if (holder.itemView.parent != null) {
                    val sb = StringBuffer()
                    sb.append("onCreateViewHolder getParent() != null crash hook,")
                    sb.append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(parent.javaClass.name).append(" viewType ").append(viewType)
                    val logInfo = sb.toString()
                    Logger.w("findViewHolderCrash", logInfo)
                    ErrorReporter.report(logInfo)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return holder
    }

    override fun onGuestListChanged(guestList: MutableList<LinkPlayerInfo>) {
        if (PatchProxy.proxy(arrayOf<Any>(guestList), this, changeQuickRedirect, false, 21105).isSupported) {
            return
        }
        // The iterator walks the list once. The inner do-while skips entries with a non-blank
        // interaction id, and every entry whose id is null or blank is removed through
        // it.remove(), which keeps the in-place edit valid during iteration.
        val it = guestList.iterator()

        while (true) {
            var interactId: String?
            do {
                if (!it.hasNext()) {
                    // Sorting runs only after filtering. The placeholder is added after sorting,
                    // so it always ends up last.
                    if (guestList.size > 1) {
                        CoroutineUtils.sortWith<LinkPlayerInfo>(guestList, GuestComparator())
                    }

                    // The placeholder seat has position -1 and no extra. Audience viewers get one
                    // while fewer than six entries remain, so three guests become four entries and
                    // six stay six. Hosts get one only when the list is empty.
                    val invitePlayer = LinkPlayerInfo()
                    invitePlayer.extra = null
                    invitePlayer.position = -1
                    if (this.isAudience) {
                        if (guestList.size < 6) {
                            guestList.add(invitePlayer)
                        }
                    } else if (guestList.isEmpty()) {
                        guestList.add(invitePlayer)
                    }

                    return
                }

                val item = it.next()
                interactId = item.getInteractId()
            } while (interactId != null && !interactId.isBlank())

            it.remove()
        }
    }

    override fun createEmptyHolder(itemView: View, position: Int): EmptySeatViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any>(itemView, Integer.valueOf(position)),
            this,
            changeQuickRedirect,
            false,
            21104
        )
        if (result.isSupported) {
            return result.result as EmptySeatViewHolder
        }
        // Empty seats use GuestHolder, whose overrides replace the base margin, invite and battle
        // styling.
        return GuestHolder(itemView, position)
    }

    open inner class GuestHolder(itemView: View, orient: Int) :
        EmptySeatViewHolder(itemView, orient) {
        /**
         * updateMargins and refreshInviteAction are empty overrides, so calls from the base
         * adapter leave these seats unchanged.
         */
        override fun updateMargins(start: Int, end: Int) {}

        override fun refreshInviteAction() {}

        /**
         * The position argument is not used. Every battle state gets the same translucent
         * background and tip text colors, and the container background is cleared.
         */
        override fun setBattleState(position: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(Integer.valueOf(position)),
                    this,
                    changeQuickRedirect,
                    false,
                    21100
                ).isSupported
            ) {
                return
            }
            emptyBg.setBackgroundColor(Color.parseColor("#57000000"))
            emptyContainer.setBackground(null)
            tipsText.setTextColor(Color.parseColor("#80FFFFFF"))
        }
    }




    /**
     * Orders guests by their position fields. Although the class is generic, compare casts both
     * arguments to LinkPlayerInfo, so it works only on lists of that type.
     */
    class GuestComparator<T> : Comparator<T> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun compare(o1: T, o2: T): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 21101)
            if (result.isSupported) {
                return result.result as Int
            }
            return CoroutineUtils.compareValues((o1 as LinkPlayerInfo).position, (o2 as LinkPlayerInfo).position)
        }
    }

    /**
     * Adds nothing to GuestHolder. It is created only for viewType 100 in onCreateViewHolder.
     */
    inner class AnchorInviteHolder(itemView: View, orient: Int) :
        GuestHolder(itemView, orient)
}
