/*
 * Fills list rows, each built from an AnchorLinkItem (a Room, a map of RivalExtraInfo keyed by
 * room id, and a list type), into AnchorLinkViewHolder views. c inflates the row layout and gives
 * the holder the invite listener and the data center. a then draws the owner's avatar, name,
 * gender icon and status, and shows up to three other linked users with a joined name line. It
 * also sets the invite button's background, text and colour by walking an ordered chain of room
 * and linker states. The linkers map is read twice per bind: once for the listed room and once for
 * the room currently held by IRoomService.
 */
package app.live.anchorlink.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.pk.model.dto.LinkedUserInfo
import app.pk.model.dto.RivalExtraInfo
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import live.base.robust.link.LinkCrossRoomDataHolder
import live.interact.invite.InviteEventListener
import app.live.anchorlink.viewholder.AnchorLinkViewHolder
import live.util2.LiveUtils
import u.a.a.c

/**
 * Holds the invite listener and data center that every created holder receives; rows are produced
 * by c and filled by a.
 */
class AnchorLinkAdapter(val mListener: InviteEventListener, dataCenter: DataCenter) : c<AnchorLinkAdapter.AnchorLinkItem,
        AnchorLinkViewHolder>() {
    companion object {
        /**
         * Redirect handle passed to every PatchProxy.proxy call in this adapter, from both c and
         * a.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set once from the constructor argument in init, then handed to each holder built in c.
     */
    var dataCenter: DataCenter? = null

    init {
        this.dataCenter = dataCenter
    }

    /**
     * If the PatchProxy result is supported, that result is returned as the holder; otherwise the
     * row is inflated with attachToRoot false, leaving the attaching to the list.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): AnchorLinkViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                inflater,
                parent
            ), this, changeQuickRedirect, false, 19167
        )
        if (result.isSupported) {
            return result.result as AnchorLinkViewHolder
        }
        return AnchorLinkViewHolder(inflater.inflate(R.layout.garvinia_item_anchor_link, parent, false), mListener, dataCenter)
    }

    /**
     * Runs two PatchProxy gates: the adapter's own, then the holder's with its own redirect. The
     * row is filled only when neither result is supported and the item's room is non-null;
     * otherwise the holder is left as it was.
     */
    override fun a(holder: AnchorLinkViewHolder, item: AnchorLinkItem) {
        if (!PatchProxy.proxy(
                arrayOf(
                    holder,
                    item
                ), this, changeQuickRedirect, false, 19166
            ).isSupported
        ) {
            val room = item.room
            val linkers = item.linkers
            val listType = item.listType
            // binding of the holder, guarded by the holder's own patch slot
            if (!PatchProxy.proxy(
                    arrayOf(
                        room,
                        linkers,
                        listType
                    ), holder, AnchorLinkViewHolder.changeQuickRedirect, false, 19181
                ).isSupported && room != null
            ) {
                val owner = room.owner
                // A room without an owner leaves the holder untouched, including its listType.
                if (owner != null) {
                    holder.listType = listType
                    // Linker info for the listed room, looked up by its id; null when the map is
                    // null or has no entry.
                    val linkerInfo: RivalExtraInfo? = linkers?.get(room.id)
                    val list: MutableList<LinkedUserInfo> = ArrayList()
                    if (linkerInfo != null && linkerInfo.linkerInfo != null && !Lists.isEmpty(
                            linkerInfo.linkerInfo.linkedUsers
                        )
                    ) {
                        for (user in linkerInfo.linkerInfo.linkedUsers) {
                            // The room owner is dropped from the linked users, so list holds only
                            // the others; e.g. linkedUsers [owner, A, B] gives [A, B] and the
                            // two-user branch below.
                            if (user.userId != owner.id) {
                                list.add(user)
                            }
                        }
                    }
                    // Stays 0 unless a current room exists and the linkers map has an entry for
                    // that room's id; note this reads the current room, not the listed one.
                    var anchorLayer = 0
                    if (ServiceLocator.getService(IRoomService::class.java).currentRoom != null) {
                        val roomID = ServiceLocator.getService(IRoomService::class.java).currentRoom.id
                        val linkerExtraInfo = linkers?.get(roomID)
                        if (linkerExtraInfo != null) {
                            anchorLayer = linkerExtraInfo.anchorLayer
                        }
                    }
                    ImageLoader.showModelSizedWithPlaceholder(
                        holder.avatar, owner.avatarThumb, holder.avatar.width, holder.avatar.height,
                        R.drawable.garvinia_ic_default_head_small
                    )
                    holder.nickname.text = owner.nickName
                    if (owner.gender == 1) {
                        holder.genderIcon.setImageResource(R.drawable.garvinia_gender_male_icon)
                        holder.genderIcon.visibility = View.VISIBLE
                    } else if (owner.gender == 2) {
                        holder.genderIcon.setImageResource(R.drawable.garvinia_gender_female_icon)
                        holder.genderIcon.visibility = View.VISIBLE
                    } else {
                        holder.genderIcon.visibility = View.GONE
                    }
                    // Both outcomes make the status layout visible; only the text differs, taken
                    // from the linker info or from a fixed string.
                    if (holder.isDynamicLayerShow(linkerInfo)) {
                        holder.statusLayout.visibility = View.VISIBLE
                        holder.statusText.text = linkerInfo?.text
                    } else {
                        holder.statusLayout.visibility = View.VISIBLE
                        holder.statusText.text = ScreenUtils2.getString(R.string.garvinia_anchor_link_item_mysterious)
                    }
                    // Copied into a val so the click lambda keeps the layer computed for this
                    // bind.
                    val layer = anchorLayer
                    // The click handler gets the room, its linker info (possibly null) and the
                    // layer from this bind, so a recycled holder is rebound on each call.
                    holder.inviteButton.setOnClickListener { view -> holder.onButtonClick(room, linkerInfo, layer, view) }
                    var info = ""
                    // Name budgets shrink with the count: 10 characters for one user, 6 each for
                    // two, 4 each for three, joined with "、". A list of more than three matches no
                    // branch, so info stays empty and the layout keeps the visibility and avatars
                    // of its previous bind.
                    if (list.size == 0) {
                        holder.linkersLayout.visibility = View.GONE
                    } else if (list.size == 1) {
                        info = holder.ellipsizeName(list[0].nickName, 10)
                        holder.linkersLayout.ivAnchorAvatar2.visibility = View.GONE
                        holder.linkersLayout.ivAnchorAvatar3.visibility = View.GONE
                        holder.linkersLayout.visibility = View.VISIBLE
                        holder.linkersLayout.ivAnchorAvatar1.visibility = View.VISIBLE
                        ImageLoader.showModelSizedWithPlaceholder(
                            holder.linkersLayout.ivAnchorAvatar1, list[0].avatarThumb,
                            holder.linkersLayout.ivAnchorAvatar1.width,
                            holder.linkersLayout.ivAnchorAvatar1.height,
                            R.drawable.garvinia_ic_default_head_small
                        )
                    } else if (list.size == 2) {
                        info = holder.ellipsizeName(list[0].nickName, 6) + "、" + holder.ellipsizeName(list[1].nickName, 6)
                        holder.linkersLayout.ivAnchorAvatar3.visibility = View.GONE
                        holder.linkersLayout.visibility = View.VISIBLE
                        holder.linkersLayout.ivAnchorAvatar1.visibility = View.VISIBLE
                        holder.linkersLayout.ivAnchorAvatar2.visibility = View.VISIBLE
                        ImageLoader.showModelSizedWithPlaceholder(
                            holder.linkersLayout.ivAnchorAvatar1, list[0].avatarThumb,
                            holder.linkersLayout.ivAnchorAvatar1.width,
                            holder.linkersLayout.ivAnchorAvatar1.height,
                            R.drawable.garvinia_ic_default_head_small
                        )
                        ImageLoader.showModelSizedWithPlaceholder(
                            holder.linkersLayout.ivAnchorAvatar2, list[1].avatarThumb,
                            holder.linkersLayout.ivAnchorAvatar2.width,
                            holder.linkersLayout.ivAnchorAvatar2.height,
                            R.drawable.garvinia_ic_default_head_small
                        )
                    } else if (list.size == 3) {
                        info = holder.ellipsizeName(list[0].nickName, 4) + "、" + holder.ellipsizeName(
                            list[1].nickName,
                            4
                        ) + "、" + holder.ellipsizeName(list[2].nickName, 4)
                        holder.linkersLayout.visibility = View.VISIBLE
                        holder.linkersLayout.ivAnchorAvatar1.visibility = View.VISIBLE
                        holder.linkersLayout.ivAnchorAvatar2.visibility = View.VISIBLE
                        holder.linkersLayout.ivAnchorAvatar3.visibility = View.VISIBLE
                        ImageLoader.showModelSizedWithPlaceholder(
                            holder.linkersLayout.ivAnchorAvatar1, list[0].avatarThumb,
                            holder.linkersLayout.ivAnchorAvatar1.width,
                            holder.linkersLayout.ivAnchorAvatar1.height,
                            R.drawable.garvinia_ic_default_head_small
                        )
                        ImageLoader.showModelSizedWithPlaceholder(
                            holder.linkersLayout.ivAnchorAvatar2, list[1].avatarThumb,
                            holder.linkersLayout.ivAnchorAvatar2.width,
                            holder.linkersLayout.ivAnchorAvatar2.height,
                            R.drawable.garvinia_ic_default_head_small
                        )
                        ImageLoader.showModelSizedWithPlaceholder(
                            holder.linkersLayout.ivAnchorAvatar3, list[2].avatarThumb,
                            holder.linkersLayout.ivAnchorAvatar3.width,
                            holder.linkersLayout.ivAnchorAvatar3.height,
                            R.drawable.garvinia_ic_default_head_small
                        )
                    }
                    // info is placed into the formatted string, and LiveUtils.applySpan colours
                    // the info portion #161823 in the resulting builder.
                    val content = ScreenUtils2.getFormattedString(R.string.garvinia_anchor_link_info, info)
                    val builder = SpannableStringBuilder(content)
                    LiveUtils.applySpan(
                        info, 2, builder,
                        ForegroundColorSpan(Color.parseColor("#161823")),
                        2,
                        33
                    )
                    holder.linkersLayout.tvAnchorLinkInfo.text = builder
                    val sytatoSetting = linkerInfo?.sytatoUserSettings
                    // The button states below apply only when the linker info has user settings
                    // that are turned on; any other case ends at the unaccept state at the bottom.
                    if (linkerInfo != null && sytatoSetting != null && sytatoSetting.isTurnOn) {
                        // The first matching case wins: a battle start time above 0 means pking;
                        // otherwise any SytaTo info means already linking.
                        if (room.getSytaToInfo() != null && (room.getSytaToInfo().battleSettings?.startTime ?: 0L) > 0) {
                            // pking
                            holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_invite_unavailable)
                            holder.inviteButton.setText(R.string.garvinia_anchor_link_pking)
                            holder.inviteButton.setTextColor(Color.parseColor("#b0b0b0"))
                        } else if (room.getSytaToInfo() != null) {
                            // anchor linking
                            holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_invite_unavailable)
                            holder.inviteButton.setText(R.string.garvinia_anchor_link_at_linking)
                            holder.inviteButton.setTextColor(Color.parseColor("#b0b0b0"))
                        } else if (holder.multiAnchorService != null && (holder.multiAnchorService
                                .getModule()?.members?.size ?: 0) > 1 && !holder.isInvitingOwner(room.getOwner()) && !sytatoSetting.acceptMultiSytato
                        ) {
                            holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_invite_unavailable)
                            holder.inviteButton.setText(R.string.garvinia_anchor_link_unaccept)
                            holder.inviteButton.setTextColor(Color.parseColor("#b0b0b0"))
                        } else if (room.linkMap != null && !room.linkMap
                                .isEmpty() && (!room.linkMap
                                .containsKey(4.toString()) || room.linkMap.size != 1)
                        ) {
                            // Under key "7", checked in order: three other users means full; an
                            // owner already applied to gets cancel apply; a matching channel means
                            // linking; anything else offers apply join.
                            if (room.linkMap.containsKey(7.toString())) {
                                if (list.size == 3) {
                                    // three anchors already linked
                                    holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_invite_unavailable)
                                    holder.inviteButton.setText(R.string.garvinia_anchor_link_at_full_strength)
                                    holder.inviteButton.setTextColor(Color.parseColor("#b0b0b0"))
                                } else if (holder.isApplying(room.getOwner())) {
                                    holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_cancel_available)
                                    holder.inviteButton.setText(R.string.garvinia_anchor_link_cancel_apply)
                                    holder.inviteButton.setTextColor(
                                        ScreenUtils2.getColor3(
                                            R.color.garvinia_anchor_link_btn
                                        )
                                    )
                                } else if (LinkCrossRoomDataHolder.getInstance().channelId != 0L && room.linkMap
                                        .get(7.toString())!! == holder.linkState.channelId
                                ) {
                                    // at linking
                                    holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_invite_unavailable)
                                    holder.inviteButton.setText(R.string.garvinia_anchor_link_at_linking)
                                    holder.inviteButton.setTextColor(Color.parseColor("#b0b0b0"))
                                } else {
                                    holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_invite_available)
                                    holder.inviteButton.setText(R.string.garvinia_anchor_link_apply_join)
                                    holder.inviteButton.setTextColor(Color.parseColor("#ffffff"))
                                }
                            } else if (room.linkMap.containsKey(8.toString())) {
                                holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_invite_unavailable)
                                holder.inviteButton.setText(R.string.garvinia_anchor_link_at_linking)
                                holder.inviteButton.setTextColor(Color.parseColor("#b0b0b0"))
                            }
                        } else if (holder.isInvitingOwner(room.getOwner())) {
                            holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_cancel_available)
                            holder.inviteButton.setText(R.string.garvinia_anchor_link_cancel_invite)
                            holder.inviteButton.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_anchor_link_btn))
                        } else {
                            holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_invite_available)
                            holder.inviteButton.setText(R.string.garvinia_anchor_link_invite_link)
                            holder.inviteButton.setTextColor(Color.parseColor("#ffffff"))
                        }
                        // Runs after the whole chain above and overrides its result whenever the
                        // room's play modes contain 3.
                        val linkerDetail = room.linkerDetail
                        if (linkerDetail != null) {
                            val linkerPlayModes = linkerDetail.linkerPlayModes
                            if (linkerPlayModes != null && linkerPlayModes.contains(3L)) {
                                holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_invite_unavailable)
                                holder.inviteButton.setText(R.string.garvinia_anchor_link_at_pk)
                                holder.inviteButton.setTextColor(Color.parseColor("#b0b0b0"))
                            }
                        }
                    } else {
                        // Settings missing or turned off always show the unaccept state, whatever
                        // the room's link state.
                        holder.inviteButton.setBackgroundResource(R.drawable.garvinia_bg_anchor_link_invite_unavailable)
                        holder.inviteButton.setText(R.string.garvinia_anchor_link_unaccept)
                        holder.inviteButton.setTextColor(Color.parseColor("#b0b0b0"))
                    }
                    val ownerId = room.owner.id
                    // Only when ownerAvailable returns false for this owner id is the impression
                    // recorded with the count of other linked users and the owner marked as shown
                    // in the multi-anchor module.
                    if (!holder.ownerAvailable(ownerId)) {
                        holder.setImprResult(room, list.size)
                        // The module is null-checked here, as in the multi-link check above.
                        if (holder.multiAnchorService != null && holder.multiAnchorService
                                .getModule() != null
                        ) {
                            holder.multiAnchorService.getModule()?.markAnchorShown(room.getOwner().getId())
                        }
                    }
                }
            }
        }
    }

    /**
     * Bind input for one row. A null room makes a skip the row; linkers is keyed by room id and
     * read for both the listed room and the current room; listType is copied onto the holder.
     */
    class AnchorLinkItem {
        @JvmField
        var room: Room? = null
        @JvmField
        var linkers: HashMap<Long, RivalExtraInfo>? = null
        @JvmField
        var listType = 0
    }
}
