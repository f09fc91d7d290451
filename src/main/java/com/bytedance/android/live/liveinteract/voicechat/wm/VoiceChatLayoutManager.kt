/*
 * Builds and runs a voice-chat seat area inside the given FrameLayout: an anchor seat view plus a
 * RecyclerView grid of guest seats fed by GuestSeatAdapter. The constructor wires the anchor view
 * and builds a non-scrolling grid. It applies the first supported play mode it finds in the room's
 * link data or in DataCenter, then subscribes to DataCenter keys that onChanged dispatches on.
 * Mode changes go through updateVoiceChatUIPlayMode into updateParamsByLayoutType, which reshapes
 * the grid and keeps seatAnimManager.layoutType in step. The emoji player, guest battle view and
 * team fight view call back here for seat coordinates and to pass events on to the visible view
 * holders, with the shared layoutType deciding how seat positions are counted.
 */
package com.bytedance.android.live.liveinteract.voicechat.wm

import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.SeatAnimationView
import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRecyclerView
import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRoomAnchorView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import androidx.fragment.app.DialogFragment as l_2

import kotlin.math.abs
import kotlin.math.min

import app.logging.LogUtils
import app.common.util.ScreenUtils2
import live.sdk.impl.common.base.utils.currentRoom
import live.sdk.impl.common.base.utils.isAudioRoom
import live.sdk.impl.common.base.utils.rx.lifecycle.AutoDisposeUtils
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import live.sdk.impl.common.interact.chatroom.common.teamfight.scene.LinkSceneHelper
import live.sdk.impl.common.interact.data.config.VoiceChatConfig
import app.interact.state.SceneState
import app.sytato.model.SeatState
import app.battle.flow.GuestBattleView
import live.sdk.impl.common.interact.play.battle.profile.UserProfileLauncher
import live.lannolor.LannoLorService
import live.sdk.impl.common.interact.play.task.SeatTask
import live.sdk.impl.common.interact.seat.GuestBattleSwitch
import app.chat.holder.RecyclerItemInjector
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.live.degrade.VoiceChatAdminContext
import live.sdk.impl.common.interact.voicechat.VoiceChatContextHolder
import app.voicechat.layout.UserConsumer
import app.live.emoji.IndexedPointF
import app.live.emoji.InteractEmojiPlayer
import app.linkin.window.GuestSeatAdapter
import app.linkin.window.RoomListener
import live.sdk.impl.common.interact.voicechat.teamfight.TeamFightState
import app.interact.teamfight.TeamFightView
import app.live.sytato.report.SeatTracker
import app.live.message.SytaToGuideMessage
import live.sdk.impl.room.service.CleanScreenService
import app.interact.model.GuestBattleInfo
import app.interact.model.TeamFightInfo

/**
 * Acts as the callback target for the emoji player, the guest battle view, the team fight view and
 * LannoLorService, and as the DataCenter observer. The container must hold the seat view ids
 * looked up below, and it must already have a ViewGroup parent, because init casts
 * container.parent to attach the battle and team fight views.
 */
class VoiceChatLayoutManager(
    private val context: Context,
    private val dataCenter: DataCenter,
    private val lifecycleOwner: LifecycleOwner,
    private val container: FrameLayout,
    private val seatCallback: RoomListener,
    private val userCenter: LinkUserManager<LinkPlayerInfo>,
    private val seatAnimManager: SeatAnimationManager,
    private val followHintAnimManager: FollowHintAnimManager,
) : UserConsumer, Observer<KVData>, InteractEmojiPlayer.PositionCallback, GuestBattleView.Callback,
    TeamFightView.Callback, LannoLorService.Listener {
    var lynxRankDialog: l_2? = null

    /**
     * Both values are read once when the object is built; later DataCenter changes to the room are
     * not picked up by these fields.
     */
    private val room: Room = dataCenter.currentRoom()
    private val isAudio: Boolean = dataCenter.isAudioRoom()

    /**
     * These lookups run during construction, so the container's layout must already be inflated
     * with all of these ids.
     */
    private val audioFenneVanContainer: View
        = container.findViewById<View>(R.id.audio_talk_room_container)
    private val anchorGuestContainer: LinearLayout = container.findViewById(R.id.anchor_guest_container)
    private val emojiContainer: FrameLayout = container.findViewById(R.id.voice_chat_interact_emoji_container)

    private val anchorView: VoiceChatRoomAnchorView = container.findViewById(R.id.audio_talk_room_anchor_view)
    private val guestView: VoiceChatRecyclerView = container.findViewById(R.id.radio_guest_view)

    private val seatMuteChecker = VoiceChatAdminContext.get()?.getAudienceManager()

    /**
     * playMode only ever holds 24 or 26, because updateVoiceChatUIPlayMode rejects other values.
     * layoutType also takes 7 while a team fight is running, so the two differ during a fight.
     */
    private var playMode: Int = 24
    private var layoutType: Int = 24
        set(value) {
            field = value
        }

    private val seatStates = arrayListOf<SeatState>()

    /**
     * Built on first access, using isAudio and whatever VoiceChatConfig holds at that moment.
     */
    val seatTracker by lazy {
        SeatTracker(isAudio, VoiceChatConfig.getInstance().config)
    }

    /**
     * Refreshes the anchor view once, on the first change that delivers a null or non-empty list.
     * An empty list is ignored, so [] does nothing and [a] triggers the refresh. After that the
     * reported flag makes all later changes no-ops.
     */
    private val userListener = object : LinkUserManager.EmptyUserListener<LinkPlayerInfo>() {
        private var reported = false
        override fun onItemsChanged(t: MutableList<LinkPlayerInfo>?) {
            if (!reported && (t == null || t.size != 0)) {
                anchorView.refresh()
                reported = true
            }
        }
    }

    private val guestAdapter: GuestSeatAdapter

    private var recyclerItemInjector: RecyclerItemInjector

    private var guestBattleView: GuestBattleView

    private val teamFightView: TeamFightView

    private val emojiPlayer: InteractEmojiPlayer

    /**
     * The order matters: the anchor view and the adapter must exist before play mode handling
     * runs, because updateParamsByLayoutType touches anchorView, guestView and guestAdapter.
     */
    init {
        // Anchor seat
        SeatAnimationView.bindSeatAnimView(
            anchorView.getSeatAnimView(),
            5,
            24,
            true
        )
        // Links the anchor's seat animation view to the owner's uid; updateParamsByLayoutType
        // binds it again after each layout switch.
        seatAnimManager.bindSeatView(room.ownerUserId, anchorView.getSeatAnimView())
        anchorView.setDataCenter(dataCenter)
        anchorView.setOnAnchorViewClickListener(this)
        anchorView.setRoom(room)
        anchorView.setSytaToSeatCallback(seatCallback)

        userCenter.addUserListener(userListener)

        // Guest Seats Adapter
        guestAdapter = GuestSeatAdapter(
            userCenter.initEmptyGuestDataForVoiceFenneVan(),
            seatCallback,
            isAudio,
            room,
            24,
            dataCenter,
            seatAnimManager,
            followHintAnimManager
        )
        // Starts with 4 columns, and vertical scrolling is turned off so the grid shows every seat
        // within the fixed height that updateParamsByLayoutType sets. getSeatPoint's coordinate
        // math relies on this fixed grid.
        guestView.layoutManager =
            object : GridLayoutManager(container.context, 4) {
                override fun canScrollVertically() = false
            }

        // With no item animator, the frequent notifyDataSetChanged calls in this class rebind
        // seats without running RecyclerView change animations.
        guestView.itemAnimator = null
        guestView.adapter = guestAdapter
        // The injector is handed to GuestBattleView so it can work on the same RecyclerView and
        // adapter.
        recyclerItemInjector = RecyclerItemInjector(guestView, guestAdapter)
        // Audio rooms read Int modes from linkInitResult; other rooms read Long modes from
        // linkerDetail and convert them with toInt. The first mode that updateVoiceChatUIPlayMode
        // accepts wins. For example, [3, 26, 24] skips 3, applies 26 and stops. Without a mode
        // list, the DataCenter value is used, defaulting to 24. If neither source exists, no
        // layout pass runs here and the grid keeps its inflated params while playMode stays 24.
        if (isAudio) {
            val linkInitResult = room.linkInitResult
            if (linkInitResult != null && linkInitResult.playModes?.isNotEmpty() == true) {
                if (linkInitResult.playModes.isNotEmpty()) {
                    for (it in linkInitResult.playModes) {
                        if (updateVoiceChatUIPlayMode(it)) {
                            break
                        }
                    }
                }
            } else if (dataCenter.has("data_room_audio_chat_play_mode")) {
                val mPlayMode = dataCenter.get(
                    "data_room_audio_chat_play_mode",
                    24
                )!!
                updateVoiceChatUIPlayMode(mPlayMode)
            }
        } else {
            val linkerDetail = room.linkerDetail
            if (linkerDetail != null && linkerDetail.playModes?.isNotEmpty() == true) {
                // The Long list is copied into an ArrayList before iterating.
                val playModes =
                    ArrayList<Long>(emptyList())
                playModes.addAll(room.linkerDetail.playModes)
                if (playModes.isNotEmpty()) {
                    for (it in playModes) {
                        if (updateVoiceChatUIPlayMode(it.toInt())) {
                            break
                        }
                    }
                }
            } else if (dataCenter.has("data_room_audio_chat_play_mode")) {
                val mPlayMode = dataCenter.get(
                    "data_room_audio_chat_play_mode",
                    24
                )!!
                updateVoiceChatUIPlayMode(mPlayMode)
            }
        }

        // Writes the chosen mode back for other readers. Because onChanged ignores a play mode
        // equal to the current playMode, an echo of this value does not re-run the layout.
        dataCenter.put("data_room_audio_chat_play_mode", playMode)
        // onChanged routes each of these keys by name; a key without a matching branch there has
        // no effect.
        dataCenter.observe("data_audio_chat_support_send_gift_to_linker", this)
        dataCenter.observe("data_online_changed_list", this)
        dataCenter.observe("data_audio_talk_show_guide", this)
        dataCenter.observe("data_room_audio_chat_play_mode", this)
        dataCenter.observe("data_voice_chat_pre_online_on", this)

        // Both overlay views attach to the container's parent, not to the container itself, and
        // report back through this object.
        val root = container.parent as ViewGroup
        guestBattleView = GuestBattleView(root, dataCenter, this@VoiceChatLayoutManager, recyclerItemInjector)
        teamFightView = TeamFightView(root, dataCenter, this@VoiceChatLayoutManager)

        // The emoji player draws into the three image views and asks this object for seat
        // positions, control points and sizes.
        emojiPlayer = InteractEmojiPlayer(
            this@VoiceChatLayoutManager,
            emojiContainer.findViewById<HSImageView>(R.id.path_interact_emoji_view),
            emojiContainer.findViewById<HSImageView>(R.id.sender_interact_emoji_view),
            emojiContainer.findViewById<HSImageView>(R.id.receiver_interact_emoji_view)
        )
    }

    /**
     * Returns the size of the adapter's guestList, which starts from userCenter's initial guest
     * data.
     */
    fun getGuestSeatCount() = guestAdapter.guestList.size

    /**
     * Returns false, changing nothing, for any mode other than 24 or 26; the init loop relies on
     * this to skip unsupported modes. When fromUserSetting is true (only onChanged passes it), the
     * container fades out over 300 ms, its params are swapped in onAnimationEnd, and then it fades
     * back in. Otherwise the params are applied at once.
     */
    private fun updateVoiceChatUIPlayMode(newPlayMode: Int, fromUserSetting: Boolean = false): Boolean {
        LogUtils.d("garvinia_link_layout", "updateVoiceChatUIPlayMode: $newPlayMode")
        if (newPlayMode != 24 &&
            newPlayMode != 26
        ) {
            return false
        }
        // playMode and layoutType are set right away, even on the animated path. So for the 300 ms
        // fade-out, isLayout9 and the position math already follow the new mode while the grid
        // still shows the old layout.
        playMode = newPlayMode
        if (newPlayMode == 24) {
            layoutType = 24
            if (fromUserSetting) {
                // The first animation takes alpha from 1 to 0 and the second from 0 to 1. The
                // second starts only from the first one's end callback, so the reshaping happens
                // while the container is invisible.
                val animation: Animation =
                    AlphaAnimation(1.0f, 0.0f)
                val animation2: Animation =
                    AlphaAnimation(0.0f, 1.0f)
                animation.duration = 300
                animation2.duration = 300
                animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) = Unit
                        override fun onAnimationEnd(it: Animation) {
                            updateParamsByLayoutType(24)
                            anchorGuestContainer.startAnimation(animation2)
                        }
                        override fun onAnimationRepeat(p0: Animation?) = Unit
                })
                anchorGuestContainer.startAnimation(animation)
            } else {
                updateParamsByLayoutType(24)
            }
        } else if (newPlayMode == 26) {
            layoutType = 26
            if (fromUserSetting) {
                val animation: Animation =
                    AlphaAnimation(1.0f, 0.0f)
                val animation2: Animation =
                    AlphaAnimation(0.0f, 1.0f)
                animation.duration = 300
                animation2.duration = 300
                animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) = Unit
                        override fun onAnimationEnd(it: Animation) {
                            updateParamsByLayoutType(26)
                            anchorGuestContainer.startAnimation(animation2)
                        }

                        override fun onAnimationRepeat(p0: Animation?) = Unit
                })
                anchorGuestContainer.startAnimation(animation)
            } else {
                updateParamsByLayoutType(26)
            }
        }
        // Keeps the seat animation manager on the same layout as this class.
        seatAnimManager.layoutType = layoutType
        // Attaches on every accepted mode change, not only the first one.
        LannoLorService.getInstance()?.attach(this)
        return true
    }

    /**
     * Handles three modes: 7 (the team fight layout set by onTeamFightStart), 24 and 26. Any other
     * value is still stored in layoutType and seatAnimManager, but no view changes. Modes 24 and
     * 26 cast guestView's params to LinearLayout.LayoutParams, so guestView must sit in a
     * LinearLayout.
     */
    private fun updateParamsByLayoutType(mode: Int) {
        layoutType = mode
        LogUtils.w("garvinia_link_layout", "updateParamsByLayoutType: $mode")

        // Team fight layout: anchor shown, 4 columns, team fight height, and top padding instead
        // of a top margin.
        if (mode == 7) {
            anchorView.setVisibility(View.VISIBLE)
            val manager = guestView.layoutManager as GridLayoutManager
            manager.setSpanCount(4)
            val params = guestView.layoutParams as ViewGroup.MarginLayoutParams
            params.height = ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_seat_container_team_fight_height)
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, unlike the WRAP_CONTENT width used in the
            // other two modes.
            params.width = -1

            params.topMargin = 0
            guestView.layoutParams = params

            // top padding added
            guestView.setPadding(
                0,
                ScreenUtils2.getDimension(
                    R.dimen.garvinia_voice_chat_seat_container_team_fight_padding_top
                ),
                0,
                0
            )
            // The adapter gets the new type before the full rebind, so the holders it creates or
            // binds use the new layout.
            guestAdapter.setLayoutType(mode)
            guestAdapter.notifyDataSetChanged()

            seatAnimManager.bindSeatView(room.ownerUserId, anchorView.getSeatAnimView())
        } else if (mode == 24) {
            anchorView.setVisibility(View.VISIBLE)
            val manager = guestView.layoutManager as GridLayoutManager
            manager.setSpanCount(4)
            val params = guestView.layoutParams
            params.height = ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_seat_container_height)
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            (params as LinearLayout.LayoutParams).topMargin =
                ScreenUtils2.dp2px(0f)
            guestView.layoutParams = params
            guestView.setPadding(0, 0, 0, 0)
            guestAdapter.setLayoutType(mode)
            guestAdapter.notifyDataSetChanged()

            // Anchor and guest seat animations are refreshed after the rebind, and then the
            // anchor's animation view is linked to the owner again.
            anchorView.refresh()
            guestAdapter.refreshSeatAnimation()
            seatAnimManager.bindSeatView(room.ownerUserId, anchorView.getSeatAnimView())
        } else if (mode == 26) {
            anchorView.setVisibility(View.GONE)
            anchorView.inviteHintShownDuringAnimation = false
            val manager = guestView.layoutManager as GridLayoutManager
            manager.setSpanCount(3)
            val params = guestView.layoutParams
            (params as LinearLayout.LayoutParams).topMargin =
                ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_guest_view_margin_when_alone)
            params.height = ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_seat_container_height_3x3)
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            guestView.layoutParams = params
            guestView.setPadding(0, 0, 0, 0)
            guestAdapter.setLayoutType(mode)
            guestAdapter.refreshSeatAnimation()
            guestAdapter.notifyDataSetChanged()
        }
        // This runs for every mode, including values that matched no branch.
        seatAnimManager.layoutType = mode
    }

    /**
     * True only for mode 26. It switches seat numbering from "0 is the anchor, guests from 1" to
     * plain adapter indexes.
     */
    private val isLayout9 get() = layoutType == 26

    /**
     * Guest battle stop needs no work here.
     */
    override fun onGuestBattleStop() {}

    /**
     * Outside mode 26, the owner maps to 0 and guests shift up by one. A guest at adapter index 2
     * becomes 3, and an unknown uid gives -1. In mode 26 the raw adapter index is returned, so the
     * owner only gets a position if it is in the guest list. These positions go into getStartPoint
     * and getEndPoint.
     */
    override fun getPositionByUid(uid: Long): Int = if (!isLayout9) {
        if (uid != room.ownerUserId) {
            val index = guestAdapter.indexOfUser(uid)
            if (index < 0) -1 else index + 1
        } else 0
    } else {
        guestAdapter.indexOfUser(uid)
    }.also {
        LogUtils.d("garvinia_link_layout", "getPositionByUid uid:$uid pos:$it")
    }

    override fun isVideoLayout(): Boolean = false

    /**
     * Start and end points depend only on their own seat index; the other index is ignored.
     */
    override fun getStartPoint(from: Int, to: Int) = getSeatPoint(from)

    override fun getEndPoint(from: Int, to: Int) = getSeatPoint(to)
    /**
     * Outside mode 26, a path from the anchor (0) bends 20 dp above its start, with x at the
     * destination. A path to the anchor uses the start's x, 20 dp above the end. Guests in the
     * same row (1..4 or 5..8) bend 45 dp above the start. A gap of 4, such as 2 to 6, is the same
     * column, so the midpoint gives a straight vertical line. Other pairs, such as 3 to 6, bend 45
     * dp above the higher of the two points.
     */
    override fun getControlPoint(from: Int, to: Int, startPoint: IndexedPointF, endPoint: IndexedPointF): IndexedPointF {
        if (!isLayout9) {
            val controlPoint = IndexedPointF()
            if (from == 0) {
                // send via anchor
                controlPoint.x = endPoint.x // dest
                controlPoint.y = startPoint.y - ScreenUtils2.dp2px(20F).toFloat()
            } else if (to == 0) {
                controlPoint.x = startPoint.x
                controlPoint.y = endPoint.y - ScreenUtils2.dp2px(20F).toFloat()
            } else {
                // default controlPoint
                controlPoint.x = (startPoint.x + endPoint.x) / 2

                controlPoint.y =
                    if (from in 1..4 && to in 1..4) {
                        startPoint.y - ScreenUtils2.dp2px(45F).toFloat()
                    } else if (from in 5..8 && to in 5..8) {
                        startPoint.y - ScreenUtils2.dp2px(45F).toFloat()
                    } else {
                        if (abs(from - to) == 4) {
                            (startPoint.y + endPoint.y) / 2
                        } else {
                            min(startPoint.y, endPoint.y) - ScreenUtils2.dp2px(45F).toFloat()
                        }
                    }
            }

            LogUtils.d("garvinia_link_layout", "getControlPoint 1v8 from:$from to:$to startPoint:$startPoint endPoint:$endPoint ControlPoint:$controlPoint")
            return controlPoint
        } else {
            // In mode 26 the bend is 24 dp above the start for a shared column or row. Otherwise
            // it is 24 dp above the midpoint, which also covers a start and end at the same point.
            // Each branch sets controlPoint.x as a side effect before giving the y value.
            val controlPoint = IndexedPointF()
            controlPoint.y = if (startPoint.x == endPoint.x && startPoint.y != endPoint.y) {
                // Same column
                controlPoint.x = startPoint.x
                startPoint.y - ScreenUtils2.dp2px(24F).toFloat()
            } else if (startPoint.x != endPoint.x && startPoint.y == endPoint.y) {
                // same row
                controlPoint.x = (startPoint.x + endPoint.x) / 2
                startPoint.y - ScreenUtils2.dp2px(24F).toFloat()
            } else {
                controlPoint.x = (startPoint.x + endPoint.x) / 2
                (startPoint.y + endPoint.y) / 2 - ScreenUtils2.dp2px(24F).toFloat()
            }

            LogUtils.d("garvinia_link_layout", "getControlPoint 3x3 from:$from to:$to startPoint:$startPoint endPoint:$endPoint ControlPoint:$controlPoint")
            return controlPoint
        }
    }

    /**
     * The anchor's interact icon is always shown again, even when the switch says to skip seat
     * updates. The loop only reaches holders currently laid out; positions with no holder return
     * null and are skipped. This undoes what onGuestBattleAdjust sets up.
     */
    override fun resetGuestBattleToNormal() {
        LogUtils.i("GuestBattleV", "resetGuestBattleToNormal")
        anchorView.showInteractIcon()
        if (GuestBattleSwitch.shouldSkipSeatUpdate()) {
            return
        }
        val itemCount = guestAdapter.itemCount
        for (i in 0 until itemCount) {
            val holder = guestView.findViewHolderForLayoutPosition(i)
            if (holder is GuestSeatAdapter.GuestSeatHolder) {
                holder.resetBattle()
            } else if (holder is GuestSeatAdapter.EmptySeatHolder) {
                holder.onGuestBattleEnd()
            }
        }
    }

    /**
     * Returns the midpoint when both points share an x, giving a straight vertical path. Otherwise
     * the midpoint is raised by 40 dp. For example, (0,100) and (200,100) give (100, 100 minus 40
     * dp).
     */
    override fun getPathControlPoint(startPoint: PointF, endPoint: PointF): PointF {
        val controlPoint = PointF()
        controlPoint.x = (startPoint.x + endPoint.x) / 2
        controlPoint.y = (startPoint.y + endPoint.y) / 2
        if (startPoint.x == endPoint.x) {
            return controlPoint
        }
        controlPoint.y = controlPoint.y - ScreenUtils2.dp2px(40F)
        return controlPoint
    }

    /**
     * Outside mode 26, position 0 is the anchor: it gets the anchor dimension, or a fixed 102 dp
     * when type is 4, and every other position gets the guest dimension. In mode 26 the large
     * anchor size goes to the position that equals the owner's adapter index.
     */
    override fun getInteractEmojiSize(position: Int, type: Int): Int {
        return if (!isLayout9) {
            if (position == 0) {
                if (type != 4) {
                    ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_interact_emoji_anchor_size)
                } else {
                    ScreenUtils2.dp2px(102F)
                }
            } else {
                ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_interact_emoji_guest_size)
            }
        } else {
            ScreenUtils2.getDimension(
                if (guestAdapter.indexOfUser(room.ownerUserId) == position) R.dimen.garvinia_voice_chat_interact_emoji_anchor_size_large
                else R.dimen.garvinia_voice_chat_interact_emoji_guest_size_large
            )
        }
    }

    /**
     * Type 4 gets a fixed 90 dp outside mode 26; mode 26 always uses the large dimension, whatever
     * the type.
     */
    override fun getPathEmojiSize(type: Int): Int {
        return if (!isLayout9) {
            if (type != 4) {
                ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_interact_path_emoji_size)
            } else {
                ScreenUtils2.dp2px(90F)
            }
        } else {
            ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_interact_path_emoji_size_large)
        }
    }

    /**
     * Only guests in the adapter can be found; an unknown uid returns null. It also returns null
     * when the seat has no bound GuestSeatHolder, for example a different holder type. Only y is
     * converted to be relative to the container's top on screen; x is left as the holder reports
     * it.
     */
    override fun getSeatPointByUid(uid: Long): PointF? {
        val containerLocation = IntArray(2)
        container.getLocationOnScreen(containerLocation)

        val index = guestAdapter.indexOfUser(uid)
        if (index < 0) {
            return null
        }
        (guestView.findViewHolderForAdapterPosition(index) as? GuestSeatAdapter.GuestSeatHolder)?.let {
            val facePoint = it.getFaceCenterPoint()

            return PointF().apply {
                x = facePoint.x
                y = facePoint.y - containerLocation[1]
            }
        }
        return null
    }

    override fun isSeatVisible(position: Int): Boolean {
        return true
    }

    override fun isVoiceChatRoom(): Boolean {
        return true
    }

    /**
     * Outside mode 26, index 0 is the anchor slot and is never reported as changed. Otherwise a
     * seat counts as changed when the uid is missing from guestList or its seatIndex differs from
     * index.
     */
    override fun isSeatChanged(uid: Long, index: Int): Boolean {
        if (isLayout9 || index != 0) {
            val target = guestAdapter.guestList.firstOrNull() {
                it.user?.id == uid
            }
            return target == null || target.seatIndex != index
        }
        return false
    }

    // region seat animation
    override fun isSeatAnimationPlaying(index: Int, uid: Long) = seatAnimManager.isPlaying(uid)

    override fun stopSeatAnimation(index: Int, uid: Long) {
        seatAnimManager.stop(uid)
    }
    // endregion

    fun setStateTrackingEnabled(enabled: Boolean) {
        // Passes the flag to the anchor view and the guest adapter so both follow the same
        // setting.
        anchorView.setStateTrackingEnabled(enabled)
        guestAdapter.stateTrackingEnabled = enabled
    }

    /**
     * The silence state goes to the anchor view and to the adapter, so guest holders can show it
     * too.
     */
    fun setAnchorSilence(isSilence: Boolean) {
        anchorView.setSilence(isSilence)
        guestAdapter.setAnchorSilence(isSilence)
    }

    /**
     * The owner is always answered by the anchor view, even in mode 26. For guests, the adapter
     * index is used as a layout position. The result is -1 when no matching holder is laid out at
     * that position, including when the uid is not in the list.
     */
    override fun getSeatTaskState(task: SeatTask): Int {
        if (task.uid == room.ownerUserId) {
            return anchorView.getTaskState(task)
        }
        val position = guestAdapter.indexOfUser(task.uid)
        return when (val holder = guestView.findViewHolderForLayoutPosition(position)) {
            is GuestSeatAdapter.TeamFightSeatHolder -> holder.getTaskState(task)
            is GuestSeatAdapter.GuestSeatHolder -> holder.getTaskState(task)
            else -> -1
        }
    }

    /**
     * Unlike getSeatTaskState there is no return after the anchor branch, so the owner's task also
     * reaches a guest holder if the owner is in the adapter list.
     */
    override fun playSeatTask(task: SeatTask) {
        if (task.uid == room.ownerUserId) {
            anchorView.playTask(task)
        }

        val position = guestAdapter.indexOfUser(task.uid)
        when (val holder = guestView.findViewHolderForLayoutPosition(position)) {
            is GuestSeatAdapter.GuestSeatHolder -> holder.onSeatTask(task)
            is GuestSeatAdapter.TeamFightSeatHolder -> holder.onSeatTask(task)
        }
    }

    // region garviNia event
    override fun onChanged(kvData: KVData?) {
        // Dispatches DataCenter updates by key; null updates and keys without a branch are
        // ignored.
        if (kvData == null) {
            return
        }

        when (kvData.key) {
            "data_audio_chat_support_send_gift_to_linker" -> {
                // A missing value counts as false. The flag goes to the anchor, to each guest
                // entry's supportSendGift field, and to the adapter, so holders rebound later read
                // the same value.
                val enable = kvData.getData<Boolean>() ?: false

                anchorView.setSupportSendGift(enable)

                guestAdapter.guestList.forEach {
                    it.supportSendGift = enable
                }
                guestAdapter.setSupportSendGift(enable)
            }

            "data_online_changed_list" -> {
                // Status updates are applied only while LannoLorService is not running. Only the
                // first entry whose user id matches the owner is used, and it updates both the
                // anchor view and the adapter's anchor status; other users' entries are ignored.
                if (!LannoLorService.isRunning()) {
                    kvData.getData<List<LinkPlayerInfo>>()?.let { users ->
                        if (users.isNotEmpty()) {
                            val anchorUid = room.owner.id
                            for (info in users) {
                                if (info.user.id == anchorUid) {
                                    anchorView.updateStatus(info.status)
                                    guestAdapter.updateAnchorStatus(info.status)
                                    break
                                }
                            }
                        }
                    }
                }
            }

            "data_audio_talk_show_guide" -> {
                // The return inside this inline let leaves onChanged entirely, so no guide text or
                // animation is shown during a team fight.
                kvData.getData<SytaToGuideMessage.AnchorGuideInfo>()?.let {
                    if (TeamFightState.isInTeamFight()) {
                        return
                    }
                    // update text message
                    anchorView.updateGuideInfo(it)
                    // 播放动画
                    anchorView.playGuideAnimation()
                }
            }

            "data_room_audio_chat_play_mode" -> {
                // This local layoutType hides the field of the same name. Only a value different
                // from playMode starts the animated switch, and unsupported values are rejected
                // inside updateVoiceChatUIPlayMode. Because playMode is untouched while a team
                // fight holds layoutType at 7, a new mode can still be applied during a fight.
                val layoutType = kvData.getData<Int>()
                if (layoutType != null) {
                    LogUtils.d("garvinia_link", "onChanged DATA_AUDIO_CHAT_PLAY_MODE : $playMode -> $layoutType")
                    if (layoutType != playMode) updateVoiceChatUIPlayMode(layoutType, true)
                }
            }
        }
    }

    // endregion

    // region team fight
    override fun onTeamFightFinish(teamFightInfo: TeamFightInfo) {
        // Each team fight event cancels pending LannoLorService work before refreshing seats, then
        // rebinds the whole grid.
        LannoLorService.getInstance()?.cancelAll()
        updateFightPlayers(teamFightInfo)
        anchorView.refreshTeamFight()
        guestAdapter.notifyDataSetChanged()
    }

    /**
     * Same sequence as onTeamFightFinish, run for every score change.
     */
    override fun onTeamFightScoreChanged(teamFightInfo: TeamFightInfo) {
        LannoLorService.getInstance()?.cancelAll()
        updateFightPlayers(teamFightInfo)
        anchorView.refreshTeamFight()
        guestAdapter.notifyDataSetChanged()
    }

    /**
     * Falls back to SceneState(5, 24) when no previous layout was recorded. The layout params are
     * restored only when the current layoutType is 7, so a reset outside a fight only exits team
     * fight mode on the views.
     */
    override fun resetTeamFightToPreviousLayout() {
        val previousLayout =
            TeamFightState.getLayoutRecorder()?.getPreviousLayout() ?: SceneState(5, 24)
        LogUtils.w("garvinia_link_layout", "try resetTeamFightToPreviousLayout $previousLayout, current=$layoutType")
        LannoLorService.getInstance()?.cancelAll()

        guestView.exitTeamFightMode()

        anchorView.resetTeamFightLayout()
        if (layoutType == 7) {
            updateParamsByLayoutType(previousLayout.layoutType)
        }
    }

    /**
     * The current scene and playMode are recorded before switching to layout 7, so
     * resetTeamFightToPreviousLayout can read back a layout from the recorder. playMode itself is
     * not changed by the switch.
     */
    override fun onTeamFightStart(teamFightInfo: TeamFightInfo) {
        TeamFightState.getLayoutRecorder()?.savePreviousLayout(LinkSceneHelper.getCurrentScene(), playMode)
        LannoLorService.getInstance()?.cancelAll()

        guestView.enterTeamFightMode()
        anchorView.refreshTeamFight()

        updateParamsByLayoutType(7)
    }

    /**
     * Unlike finish and score changes, this does not refresh the anchor view.
     */
    override fun onTeamFightUpdate(teamFightInfo: TeamFightInfo) {
        LannoLorService.getInstance()?.cancelAll()
        updateFightPlayers(teamFightInfo)
        guestAdapter.notifyDataSetChanged()
    }

    /**
     * Each laid-out team fight holder is bound to the player with its user id, or to null when
     * there is none. This clears seats whose user left the fight, whereas updateFightPlayers skips
     * them.
     */
    override fun onTeamFightPlayersReset(teamFightInfo: TeamFightInfo) {
        anchorView.setVisibility(View.VISIBLE)
        anchorView.refreshTeamFight()
        LannoLorService.getInstance()?.cancelAll()
        val rowCount = guestAdapter.itemCount

        val playerList = teamFightInfo.fightPlayers()
        for (i in 0 until rowCount) {
            val holder = guestView.findViewHolderForLayoutPosition(i)
            if (holder !is GuestSeatAdapter.TeamFightSeatHolder) {
                continue
            }
            val player = playerList.find {
                it.userId == holder.playerInfo?.user?.id
            }
            holder.bindFightPlayer(player)
        }
    }

    /**
     * Only holders with a matching fight player are updated; the others keep their current state.
     * Holders that are not laid out are skipped.
     */
    override fun updateFightPlayers(teamFightInfo: TeamFightInfo) {
        val rowCount = guestAdapter.itemCount

        val playerList = teamFightInfo.fightPlayers()
        for (i in 0 until rowCount) {
            val holder = guestView.findViewHolderForLayoutPosition(i)
            if (holder !is GuestSeatAdapter.TeamFightSeatHolder) {
                continue
            }
            playerList.find {
                it.userId == holder.playerInfo?.user?.id
            }?.let {
                holder.updateFightPlayer(it)
            }
        }
    }
    // endregion

    fun showInviteGuide(index: Int) {
        // index is an adapter position, and only empty seats show the guide. The delay is the
        // configured repeat count times 1240 ms; for example, 3 repeats gives 3720 ms. The hide
        // runs on the main thread, and the subscription is bound to lifecycleOwner.
        val holder = guestView.findViewHolderForAdapterPosition(index)
        if (holder is GuestSeatAdapter.EmptySeatHolder) {
            holder.showInviteGuideEffect()
            // hide the guide once all repeats of the guide animation have played
            Observable.timer(
                (LiveConfigSettingKeys.LIVE_INVITE_GUIDE_ANIM_REPEAT_COUNT.value as Number).toLong() * 1240,
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeUtils.bind(lifecycleOwner))
                .subscribe {
                    holder.hideInviteGuideEffect()
                }
        }
    }

    override fun onUserClick(targetUser: User) {
        // Anchor clicks arrive here too, since init sets this object as the anchor view's click
        // listener. For non-anchor viewers with the config flag on, clean mode values 2 or 3 block
        // the click. The profile opens only when the room has an owner.
        val provider = VoiceChatContextHolder.get()
        if (provider != null
            && !provider.isAnchor() && LiveConfigSettingKeys.LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE.value
                    as Boolean
        ) {
            val state = CleanScreenService.get(dataCenter, 0L)
            val mode = state?.getCleanMode()
            val screenMode = mode?.value as Int?
            if (screenMode != null) {
                screenMode.toInt().let {
                    if (it == 2 || it == 3) {
                        LogUtils.w("garvinia_link_layout", "rejected guest rank click for new clean mode")
                        return
                    }
                }
            }
        }
        if (room.owner == null) {
            return
        }

        UserProfileLauncher.show(
            context,
            targetUser,
            room
        )
    }

    /**
     * Like the other guest battle fan-outs below, this visits positions 0 until itemCount and
     * reaches only laid-out GuestSeatHolders; empty seats and unbound positions are skipped.
     */
    override fun showGuestBattleCrown(battleInfo: GuestBattleInfo) {
        val rowCount: Int = guestAdapter.itemCount
        for (i in 0 until rowCount) {
            val holder = guestView.findViewHolderForLayoutPosition(i)

            if (holder !is GuestSeatAdapter.GuestSeatHolder) {
                continue
            }
            holder.showCrown(battleInfo)
        }
    }

    override fun hasReachedEnd(currentPoint: IndexedPointF, startPoint: IndexedPointF, endPoint: IndexedPointF): Boolean {
        return super.hasReachedEnd(currentPoint, startPoint, endPoint)
    }

    override fun hasLeftStart(currentPoint: IndexedPointF, startPoint: IndexedPointF, endPoint: IndexedPointF): Boolean {
        return super.hasLeftStart(currentPoint, startPoint, endPoint)
    }

    /**
     * The anchor's interact icon is hidden outside mode 26, even if the switch then says to skip
     * seat updates. Each guest gets the result matching its user id, or a default BattleResult
     * when there is none. Empty seats are told the battle started.
     */
    override fun onGuestBattleAdjust(battleInfo: GuestBattleInfo) {
        val rowCount: Int = guestAdapter.itemCount
        val matchResults = battleInfo.results
        if (!isLayout9) {
            anchorView.hideInteractIcon()
        }

        if (GuestBattleSwitch.shouldSkipSeatUpdate()) {
            return
        }

        for (i in 0 until rowCount) {
            val holder = guestView.findViewHolderForLayoutPosition(i)

            if (holder is GuestSeatAdapter.GuestSeatHolder) {
                val battleResult = matchResults?.find {
                    holder.playerInfo?.user?.id == it.userId
                } ?: GuestBattleInfo.BattleResult()
                holder.bindBattleResult(battleResult, "adjust_window", true)
            } else if (holder is GuestSeatAdapter.EmptySeatHolder) {
                holder.onGuestBattleStart()
            }
        }
    }

    /**
     * Passes duringTransition through; battleInfo is not used here.
     */
    override fun showGuestBattleRankAnimation(battleInfo: GuestBattleInfo, duringTransition: Boolean) {
        val rowCount: Int = guestAdapter.itemCount

        for (i in 0 until rowCount) {
            val holder = guestView.findViewHolderForLayoutPosition(i)
            if (holder !is GuestSeatAdapter.GuestSeatHolder) {
                continue
            }
            holder.showRankAnimation(duringTransition)
        }
    }

    /**
     * Each guest holder decides which animations to stop from battleInfo; the name says crown
     * animations are kept.
     */
    override fun stopGuestBattleAnimation(battleInfo: GuestBattleInfo) {
        val rowCount: Int = guestAdapter.itemCount
        for (i in 0 until rowCount) {
            val holder = guestView.findViewHolderForLayoutPosition(i)

            if (holder !is GuestSeatAdapter.GuestSeatHolder) {
                continue
            }
            holder.stopNonCrownAnimation(battleInfo)
        }
    }

    /**
     * Pushes the new battle info to each laid-out guest holder.
     */
    override fun onGuestBattleInfoUpdate(battleInfo: GuestBattleInfo) {
        val rowCount: Int = guestAdapter.itemCount

        for (i in 0 until rowCount) {
            val holder = guestView.findViewHolderForLayoutPosition(i)
            if (holder !is GuestSeatAdapter.GuestSeatHolder) {
                continue
            }
            holder.updateBattleInfo(battleInfo)
        }
    }

    /**
     * Takes no battle info; each guest holder shows its own rank effect.
     */
    override fun showGuestBattleRankEffect() {
        val rowCount: Int = guestAdapter.itemCount
        for (i in 0 until rowCount) {
            val holder = guestView.findViewHolderForLayoutPosition(i)

            if (holder !is GuestSeatAdapter.GuestSeatHolder) {
                continue
            }
            holder.showRankEffect()
        }
    }

    /**
     * Progress updates go to guest holders only.
     */
    override fun onGuestBattleProgress(battleInfo: GuestBattleInfo) {
        val rowCount: Int = guestAdapter.itemCount

        for (i in 0 until rowCount) {
            val holder = guestView.findViewHolderForLayoutPosition(i)
            if (holder !is GuestSeatAdapter.GuestSeatHolder) {
                continue
            }
            holder.updateBattleProgress(battleInfo)
        }
    }

    /**
     * In a team fight, 0 is the anchor's avatar center. Any other pos reads the GuestSeatHolder at
     * adapter position pos minus one, with y made relative to emojiContainer's top on screen. If
     * that holder is missing, the grid math below is used. Outside mode 26, pos 6 lands in column
     * (5 % 4) = 1 of the second row. That gives x = left + 1.5 widths and y = anchorHeight +
     * rowHeight + 36 dp. Positions outside 1..8 are returned with no coordinates set.
     */
    private fun getSeatPoint(pos: Int): IndexedPointF {
        if (TeamFightState.isInTeamFight()) {
            // Add animation between guests in team fight
            if (pos == 0) {
                return IndexedPointF(
                    anchorView.avatarCenterPoint.x,
                    anchorView.avatarCenterPoint.y
                )
            } else {
                val containerLocation = IntArray(2)
                emojiContainer.getLocationOnScreen(containerLocation)
                (guestView.findViewHolderForAdapterPosition(pos - 1) as? GuestSeatAdapter.GuestSeatHolder)?.let {
                    val point = it.getAvatarCenterOnScreen()
                    return IndexedPointF().apply {
                        x = point.x
                        y = point.y - containerLocation[1]
                    }
                }
            }
        }

        return if (!isLayout9) {
            if (pos == 0) {
                IndexedPointF(
                    anchorView.avatarCenterPoint.x,
                    anchorView.avatarCenterPoint.y
                )
            } else {
                val point = IndexedPointF()
                val anchorHeight =
                    ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_anchor_container_height)
                val guestHeight =
                    ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_guest_seat_row_height)
                val guestWidth =
                    ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_guest_seat_row_width)
                val left = guestView.left.toFloat()
                when (pos) {
                    in 1..4 -> {
                        point.x = left + guestWidth * ((pos - 1) % 4) + guestWidth / 2
                        point.y = anchorHeight + ScreenUtils2.dp2px(36F).toFloat()
                    }
                    in 5..8 -> {
                        point.x = left + guestWidth * ((pos - 1) % 4) + guestWidth / 2
                        point.y = anchorHeight + guestHeight + ScreenUtils2.dp2px(36F).toFloat()
                    }
                    else -> {
                    }
                }
                LogUtils.d("garvinia_link_layout", "getSeatPoint 1v8 pos $pos -> PointF:$point")
                point
            }
        } else {
            // Mode 26 numbering starts at the first cell, so pos 4 is column 1, row 1. That gives
            // x = left + 1.5 large widths and y = margin + one large row height + 41 dp. Positions
            // outside 0..8 are returned with no coordinates set.
            val point = IndexedPointF()
            val startMargin =
                ScreenUtils2.getDimension(
                    R.dimen.garvinia_voice_chat_guest_view_margin_when_alone
                )
            val guestHeight =
                ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_guest_seat_row_height_large)
            val guestWidth =
                ScreenUtils2.getDimension(R.dimen.garvinia_voice_chat_guest_seat_row_width_large)
            val left = guestView.left.toFloat()
            when (pos) {
                in 0..2 -> {
                    point.x = left + guestWidth * (pos % 3) + guestWidth / 2
                    point.y = startMargin + ScreenUtils2.dp2px(41F).toFloat()
                }
                in 3..5 -> {
                    point.x = left + guestWidth * (pos % 3) + guestWidth / 2
                    point.y = startMargin + guestHeight + ScreenUtils2.dp2px(41F).toFloat()
                }
                in 6..8 -> {
                    point.x = left + guestWidth * (pos % 3) + guestWidth / 2
                    point.y = startMargin + guestHeight * 2 + ScreenUtils2.dp2px(41F).toFloat()
                }
                else -> {
                }
            }
            LogUtils.d("garvinia_link_layout", "getSeatPoint 3x3 pos $pos -> PointF:$point")
            point
        }
    }
}
