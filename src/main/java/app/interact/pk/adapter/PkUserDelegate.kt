/*
 * Turns PkUserItem data into rows held by PkUserViewHolder. One method inflates the row layout and
 * builds a holder that carries the invite listener, the data center and the PK flag. Another
 * copies the item's room, request, invite and tag state onto the holder, binds the user info and
 * the invite button, sends show events, wires the click listeners, and finally logs the draw time.
 * The other two methods reset the holder or detach it from the window. Every override and setter
 * first asks PatchProxy with a fixed id and returns early when the proxy reports the call as
 * supported.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.live.pk.holder.PkUserViewHolder
import app.pk.base.InviteCallback
import app.live.ktv.linkutil.PerformanceTracker
import app.live.model3.BattleActivity
import app.live.model3.TagInfo
import app.pk.model.dto.RivalExtraInfo
import app.pk.model.dto.RivalItem
import u.a.a.c

/**
 * Adapter Item
 * 连麦列表中显示用户信息的Item
 */
class PkUserDelegate(
    private val callback: PerformanceTracker?,
    private val listener: InviteCallback,
    var dataCenter: DataCenter,
    private val isPkEnabled: Boolean
) : c<PkUserDelegate.PkUserItem, PkUserViewHolder>() {
    override fun c(inflater: LayoutInflater, container: ViewGroup): PkUserViewHolder {
        // The id 15370 picks this method out to the proxy; when the proxy handles the call, its
        // result is cast and returned as the holder.
        val proxyResult = PatchProxy.proxy(arrayOf(inflater, container), this, changeQuickRedirect, false, 15370)
        if (proxyResult.isSupported) {
            return proxyResult.result as PkUserViewHolder
        }
        // attachToRoot is false, so the inflated view is returned without being added to the
        // container.
        return PkUserViewHolder(
            inflater.inflate(R.layout.garvinia_item_interact_pk_user, container, false),
            listener,
            dataCenter,
            isPkEnabled
        )
    }

    /**
     * After the proxy check, the row's state is copied onto the holder before the bind calls,
     * because those calls read the holder's fields.
     */
    override fun a(holder: PkUserViewHolder, userItem: PkUserItem) {
        if (PatchProxy.proxy(arrayOf(holder, userItem), this, changeQuickRedirect, false, 15368).isSupported) {
            return
        }
        // 房间或主播为空时只跳过绑定，绘制回调照常执行
        run {
            val room = userItem.room ?: return@run
            val owner = room.owner ?: return@run
            // Runs before the new state is bound, so the bind starts clean and keeps what it sets.
            holder.reset()
            holder.room = room
            holder.requestId = userItem.requestId
            holder.inviteType = userItem.inviteType
            holder.pinned = userItem.pinned
            holder.pkInfo = userItem.pkInfo
            holder.tagText = userItem.tagText
            val inviterInfo = userItem.inviterInfo
            // A null inviter info leaves the holder's value as reset left it.
            if (inviterInfo != null) {
                holder.inviterInfo = inviterInfo
            }
            val pkInfo = userItem.pkInfo
            val inviteButton = pkInfo?.inviteButton
            holder.bindData(userItem, owner)
            holder.bindUserInfo(userItem, owner)
            // Passes holder.inviterInfo rather than the item's value, so the invite button sees
            // the result of the null check above.
            holder.bindInviteButton(
                room,
                userItem.timestamp,
                holder.inviterInfo,
                inviteButton,
                userItem.tagText,
                userItem.bannerInfo,
                userItem.isRandomInvite
            )
            // The layer stays 0 unless there is a current room and the item has inviter info; with
            // both present it takes info.anchorLayer.
            var currentRoomAnchorLayer = 0
            val currentRoom = ServiceLocator.getService(IRoomService::class.java).currentRoom
            val info = userItem.inviterInfo
            if (currentRoom != null && info != null) {
                currentRoomAnchorLayer = info.anchorLayer
            }
            holder.sendInviteShowEvent(holder.inviterInfo, room, userItem.inviteType, currentRoomAnchorLayer)
            // The click listener and the icon show event both use this captured value, even if the
            // holder's field changes after this bind.
            val shownInviterInfo = holder.inviterInfo
            val listener = View.OnClickListener { view: View? ->
                holder.onInviteClick(
                    userItem,
                    shownInviterInfo,
                    currentRoomAnchorLayer,
                    inviteButton,
                    view
                )
            }
            holder.inviteText.setOnClickListener(listener)
            // GONE rather than INVISIBLE, so a hidden checked view takes no layout space.
            holder.checkedView.setVisibility(if (userItem.visible) View.VISIBLE else View.GONE)
            holder.itemView.setOnClickListener { view: View? ->
                holder.onItemClick(
                    userItem,
                    view
                )
            }
            holder.sendAnchorIconShowEvent(
                room,
                userItem.requestId,
                inviteButton,
                shownInviterInfo,
                userItem.sourceType
            )
        }
        // Runs on each bind the proxy does not take over, even when a null room or owner skipped
        // the block above.
        callback?.logDrawTime()
    }

    override fun e(holder: PkUserViewHolder) {
        if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 15369).isSupported) {
            return
        }
        // The same reset runs before each bind.
        holder.reset()
    }

    override fun f(holder: PkUserViewHolder) {
        if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 15367).isSupported) {
            return
        }
        // Passes straight to the holder's own detach handling.
        holder.detachFromWindow()
    }

    class PkUserItem {
        @JvmField var room: Room? = null
        @JvmField var inviteType = 0 // 邀请类型
        @JvmField var visible: Boolean = false // 是否可见
        @JvmField var badge: PkUserViewHolder.Badge? = null // 标签

        /**
         * 是否启用开播预览
         */
        @JvmField var previewEnabled: Boolean = false
        @JvmField var pinned: Boolean = false
        var tagText: String = ""
            set(value) {
                // Unless the proxy takes over, the setter only stores the value; the default is
                // the empty string.
                if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 15365).isSupported) {
                    return
                }
                field = value
            }

        /**
         * 有标签时邀请按钮使用的图片和文案
         */
        @JvmField var bannerInfo: BattleActivity? = null

        // PK 的信息
        @JvmField var pkInfo: RivalItem? = null
        @JvmField var inviterInfo: RivalExtraInfo? = null

        @JvmField var timestamp: Long = 0

        /**
         * 是否是随机连麦
         */
        @JvmField var isRandomInvite: Boolean = false

        // 来源，埋点用
        @JvmField var sourceType = 0

        /** The list owner told of invites from this row. */
        @JvmField var inviteCallback: InviteCallback? = null

        /** Whether the row shows the anchor in the small style. */
        @JvmField var smallAnchor: Boolean = false

        /** The scene the list is shown in. */
        @JvmField var sceneType = 0

        // 用户标签列表
        lateinit var recommendList: List<TagInfo>
        var requestId: String = ""
            set(value) {
                // Same setter pattern as tagText, with id 15364; the holder receives this value
                // during bind.
                if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 15364).isSupported) {
                    return
                }
                field = value
            }

        companion object {
            /**
             * This is null until something assigns it, and the setters above pass it to
             * PatchProxy.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * This is the redirect the delegate's overrides pass to PatchProxy, and it is null until
         * assigned.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
