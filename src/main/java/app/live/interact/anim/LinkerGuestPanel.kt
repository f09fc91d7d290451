/*
 * Turns guest updates from a user source into a list of seats with a fixed length, and shows
 * prompts when an empty seat is tapped. The listener builds one placeholder for each guest slot in
 * the current config. It puts each ranked guest at its seat index and hands that seat list to the
 * adapter. It then rebuilds a background clip path from the seats of rank 1. updateConfig supplies
 * the slot layout and records the bounds of all slots. Until a config is set, the guest slot count
 * is zero and every seat list comes out empty.
 */
package app.live.interact.anim

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Path
import android.util.SparseArray
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.evronex.ui.ClipImageView
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.interaction.CenterDialog
import app.live.config.SlotLayoutConfig
import app.live.message.EmojiMessage2
import app.common.util.CollectionUtils2
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.sytato.platform.model.LinkPlayerExtra
import app.sytato.platform.model.LinkPlayerInfo
import app.linker.model.CityEffect
import g.a.a.b.a.r.callback.LinkUserManager
import live.util2.LiveUtils

class LinkerGuestPanel(private val room: Room, flag: Boolean, private val contentView: ViewGroup, private val context: Context, private val dataCenter: DataCenter, private var guestSource: LinkUserManager<LinkPlayerInfo>?) : LifecycleOwner, GuestListAdapter.GuestActionListener {
    
    private var recyclerView: RecyclerView? = null
    private var guestSlotCount: Int = 0
    private var guestAdapter: GuestListAdapter? = null
    /**
     * The raw list from the last non-empty update, kept apart from the seat-ordered list in
     * displayList.
     */
    private var guestInfos: List<LinkPlayerInfo>? = null
    /**
     * The seat-ordered list last given to the adapter, so its length equals the guest slot count
     * at that update.
     */
    private var displayList: List<LinkPlayerInfo> = ArrayList<LinkPlayerInfo>(9)
    private var needsLayout: Boolean = false
    /**
     * Bounds start inverted (min at 1, max at 0), so the first slot sets each edge; a value above
     * 1 can never lower minLeft or minTop.
     */
    private var minLeft: Float = 1.0f
    private var maxRight: Float = 0.0f
    private var minTop: Float = 1.0f
    private var maxBottom: Float = 0.0f
    private var updateDialog: Dialog? = null
    /**
     * Both maps are keyed by ticket; a guest is placed only when seatRankMap has its ticket, even
     * if seatIndexMap knows its seat.
     */
    private val seatIndexMap: HashMap<String, Int> = HashMap()
    private val seatRankMap: HashMap<String, Int> = HashMap()
    private var userFlagMap: HashMap<String, Boolean> = HashMap(9)
    private val clipBackground: ClipImageView? = contentView.findViewById<ClipImageView>(R.id.dynamic_clip_background)
    /**
     * Per-seat clip shapes keyed by seat index, merged by updateClipPath.
     */
    private val clipPaths: SparseArray<Path> = SparseArray()
    /**
     * While false, updateClipPath returns before building or setting any path.
     */
    private var clipEnabled: Boolean = false
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    public var config: SlotLayoutConfig? = null
    private val listener: LinkUserManager.EmptyUserListener<LinkPlayerInfo> = object : LinkUserManager.EmptyUserListener<LinkPlayerInfo>() {
        override fun onTicketUpdated(userId: Long, otherId: Long, ticketStr: String, extra: LinkPlayerExtra?) {
            // When PatchProxy reports the call as supported, the body is skipped; each guard of
            // this form below works the same way.
            if (PatchProxy.proxy(arrayOf<Any?>(userId, otherId, ticketStr, extra), this as Any?, changeQuickRedirect as com.meituan.robust.ChangeQuickRedirect?, false as Boolean, 16509 as Int).isSupported) {
                return
            }
            // A missing adapter gives -1, so a negative position ends here without touching any
            // view.
            val position = guestAdapter?.updateTicket(userId, ticketStr) ?: -1
            if (position < 0) {
                return
            }
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // only a visible row gets the new ticket bound directly.
            val holder = recyclerView?.findViewHolderForAdapterPosition(position)
            if (holder is GuestListAdapter.GuestViewHolder) {
                holder.bindTicket(ticketStr)
            }
        }

        override fun onUserListChanged(list: List<LinkPlayerInfo>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(list), this as Any?, changeQuickRedirect as com.meituan.robust.ChangeQuickRedirect?, false as Boolean, 16508 as Int).isSupported) {
                return
            }
            val newList = ArrayList<LinkPlayerInfo>(9)
            // A null or empty update returns early and leaves the previous seats, guestInfos and
            // clip path in place.
            if (CollectionUtils2.isEmpty(list)) {
                return
            }
            if (list != null) {
                // The count is taken again from the config on every update, so a new config
                // changes the list length at the next update.
                guestSlotCount = config?.slots?.filter { it.isGuest }?.size ?: 0
                val slotCount = guestSlotCount
                // One empty placeholder per guest slot; seated guests replace them below
                for (i in 0 until slotCount) {
                    val placeholder = LinkPlayerInfo()
                    placeholder.linkData = null
                    newList.add(placeholder)
                }
                // The flag reads false when absent and is stamped onto every incoming guest,
                // seated or not.
                val supportSendGift = dataCenter.get("data_big_party_support_send_gift_to_linker", false)
                for (i in list.indices) {
                    val info = list[i]
                    info.supportSendGift = supportSendGift
                    if (seatIndexMap.containsKey(info.ticket)) {
                        info.seatIndex = seatIndexMap[info.ticket] ?: -1
                    }
                    // Example: with 4 guest slots, a guest whose ticket maps to index 2 and rank 1
                    // replaces placeholder 2; index -1 or 4 fails the range check and the
                    // placeholder stays. Two guests with the same index leave the later one in
                    // place.
                    if (seatRankMap.containsKey(info.ticket)) {
                        info.seatRank = seatRankMap[info.ticket] ?: 0
                        val seatIndex = info.seatIndex
                        if (seatIndex >= 0 && slotCount > seatIndex) {
                            newList[seatIndex] = info.copy()
                        }
                    }
                }
                // The adapter gets the list first, then the stored state, and the clip path is
                // built from the seat list, not from the raw list.
                guestAdapter?.submitGuestList(newList)
                guestInfos = list
                displayList = newList
                updateClipPath(newList)
            }
        }
    }
    
    /**
     * Reports interaction as disabled to the adapter; the empty handlers below take no action.
     */
    override fun isInteractEnabled(): Boolean {
        return false
    }
    
    override fun onGuestClick(info: LinkPlayerInfo?) {
    }
    
    override fun onSendGiftClick(info: LinkPlayerInfo?) {
    }
    
    override fun onSilenceChanged(position: Int, silenced: Boolean) {
    }
    
    override fun onEmojiMessage(message: EmojiMessage2) {
        if (PatchProxy.proxy(arrayOf<Any>(message), this as Any?, changeQuickRedirect as com.meituan.robust.ChangeQuickRedirect?, false as Boolean, 16512 as Int).isSupported) {
            return
        }
    }
    
    override fun onLinkStateChanged() {
    }
    
    override fun onCityInfoClick(effect: CityEffect?) {
    }
    
    override fun onEmptySeatClick(seatIndex: Int, info: LinkPlayerInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(seatIndex, info), this as Any?, changeQuickRedirect as com.meituan.robust.ChangeQuickRedirect?, false as Boolean, 16514 as Int).isSupported) {
            return
        }
        // The update prompt only appears when this setting is on.
        if (!(LiveUtils.getSettingKeyValue(LiveSettingKeys.LIVE_ENABLE_COMMON_TALK_ROOM_UPDATE_DIALOG, "LiveSettingKeys.LIVE_ENA…N_TALK_ROOM_UPDATE_DIALOG", "LiveSettingKeys.LIVE_ENA…_ROOM_UPDATE_DIALOG.value") as Boolean)) {
            return
        }
        // A dialog that is still showing blocks a second one; a dismissed dialog is replaced by a
        // new one.
        if (this.updateDialog != null) {
            val dialog2 = this.updateDialog
            if (dialog2 != null) {
                if (dialog2.isShowing) {
                    return
                }
            }
        }
        val builder = CenterDialog.CenterDialogBuilder(this.context, 2)
        builder.setImage(ScreenUtils2.getDrawable2(R.drawable.garvinia_common_talk_room_update_dialog_top_image), null as Int?)
        builder.params.imageVisible = true
        builder.params.title = ScreenUtils2.getString(R.string.garvinia_common_talk_room_update_tip_title)
        builder.params.content = ScreenUtils2.getString(R.string.garvinia_common_talk_room_update_tips)
        // Cancel only dismisses, while the tertiary button asks the host for an update check
        // before dismissing.
        builder.setSecondaryButton(ScreenUtils2.getString(R.string.garvinia_common_talk_room_update_dialog_cancel), object : DialogInterface.OnClickListener {
            override public fun onClick(dialog: DialogInterface?, which: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this as Any?, changeQuickRedirect as com.meituan.robust.ChangeQuickRedirect?, false as Boolean, 16510 as Int).isSupported) {
                    return
                }
                updateDialog?.dismiss()
            }
        })
        builder.setTertiaryButton(ScreenUtils2.getString(R.string.garvinia_common_talk_room_update_dialog_confirm), object : DialogInterface.OnClickListener {
            override public fun onClick(dialog: DialogInterface?, which: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this as Any?, changeQuickRedirect as com.meituan.robust.ChangeQuickRedirect?, false as Boolean, 16511 as Int).isSupported) {
                    return
                }
                ServiceLocator.getService(IHostAction::class.java).checkForUpdate()
                updateDialog?.dismiss()
            }
        })
        // Not cancelable, so only the two buttons close the prompt.
        builder.params.cancelable = false
        this.updateDialog = builder.create()
        val dialog1 = this.updateDialog
        if (dialog1 != null) {
            dialog1.show()
        }
    }
    
    /**
     * Stores the layout and recomputes the outer bounds of every slot, guest or not, scaled to the
     * config canvas.
     */
    public fun updateConfig(config: SlotLayoutConfig) {
        if (PatchProxy.proxy(arrayOf<Any>(config), this as Any?, changeQuickRedirect as com.meituan.robust.ChangeQuickRedirect?, false as Boolean, 16517 as Int).isSupported) {
            return
        }
        this.config = config
        this.needsLayout = false
        this.minLeft = 1.0f
        this.maxRight = 0.0f
        this.minTop = 1.0f
        this.maxBottom = 0.0f
        // Example: slots at x 0.1 with width 0.3 and at x 0.5 with width 0.2 give minLeft 0.1 and
        // maxRight 0.7; y and height give minTop and maxBottom the same way.
        for (slot in config.slots) {
            if (slot.scaledX(config.canvas.width) < minLeft) {
                minLeft = slot.scaledX(config.canvas.width)
            }
            if (slot.scaledY(config.canvas.height) < minTop) {
                minTop = slot.scaledY(config.canvas.height)
            }
            if (slot.scaledX(config.canvas.width) + slot.scaledWidth(config.canvas.width) > maxRight) {
                maxRight = slot.scaledX(config.canvas.width) + slot.scaledWidth(config.canvas.width)
            }
            if (slot.scaledY(config.canvas.height) + slot.scaledHeight(config.canvas.height) > maxBottom) {
                maxBottom = slot.scaledY(config.canvas.height) + slot.scaledHeight(config.canvas.height)
            }
        }
    }
    
    /**
     * Serves the panel's own registry, so observers follow whatever states are set on
     * lifecycleRegistry.
     */
    public override fun getLifecycle(): Lifecycle {
        val result = PatchProxy.proxy(arrayOf<Any>(), this as Any?, changeQuickRedirect as com.meituan.robust.ChangeQuickRedirect?, false as Boolean, 16520 as Int)
        if (result.isSupported) {
            return result.result as Lifecycle
        }
        return this.lifecycleRegistry
    }
    
    /**
     * Builds one union path from the stored shapes of occupied first-rank seats and sets it on the
     * background view.
     */
    private fun updateClipPath(list: List<LinkPlayerInfo>) {
        if (PatchProxy.proxy(arrayOf<Any>(list), this as Any?, changeQuickRedirect as com.meituan.robust.ChangeQuickRedirect?, false as Boolean, 16521 as Int).isSupported) {
            return
        }
        if (!this.clipEnabled) {
            return
        }
        val path = Path()
        val clipSlots = ArrayList<LinkPlayerInfo>()
        for (info in list) {
            val rank = info.seatRank
            // Only entries with a ticket and rank 1 count.
            if (info.ticket != null && rank == 1) {
                clipSlots.add(info)
            }
        }
        for (info2 in clipSlots) {
            // A seat with no stored shape adds nothing. With no matching seats an empty path is
            // still set, which replaces any earlier clip.
            val clipPath = clipPaths.get(info2.seatIndex)
            if (clipPath != null) {
                path.addPath(clipPath)
            }
        }
        if (clipBackground != null) {
            clipBackground.setMClipPath(path)
        }
    }

    companion object {
        /**
         * Read by every PatchProxy guard in this class as its redirect target.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
