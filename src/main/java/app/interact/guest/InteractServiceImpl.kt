/*
 * Answers InteractContext queries about the current link and cross-room session by reading the
 * LinkCrossRoomDataHolder singleton, and AutoMatchManager for audience mode. It hands out widgets
 * by constructing them fresh. Every getter and method first calls PatchProxy.proxy with its own
 * id; when the result isSupported, the patched value is returned and the body is skipped. No state
 * is kept here: the two write methods push values into the data holder's key store. linkSettings
 * returns a VideoSizeProvider that reads LinkCrossRoomWidget's static fields on each call, so it
 * gives current values rather than a snapshot.
 */
package app.interact.guest

import app.interact.widget.InteractContext
import app.interaction.landscape.LinkSession
import app.sytato.platform.callback.ILinkInternalService
import app.live.callback.BitFlags
import app.live.callback.StreamState
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.room.config.VideoGrid
import app.user.model2.UserInfo
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.renberex.api.BaseLinkWidget
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkCrossRoomWidget
import com.bytedance.android.live.renberex.chatroom.chatroom.inroompk.InRoomControlWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.subjects.PublishSubject
import app.sytato.automatch.AutoMatchManager

/**
 * 连麦互动实现.
 */
class InteractServiceImpl : InteractContext {
    /**
     * A subscriber receives only the strings emitted after it subscribes; earlier events are not
     * replayed.
     */
    override val eventSubject: PublishSubject<String> = PublishSubject.create()

    override val isLiveRunning: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20864)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return LinkCrossRoomDataHolder.getInstance().isLiveRunning
        }

    override val isAudienceMode: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20862)
            if (result.isSupported) {
                return result.result as Boolean
            }
            val instance: AutoMatchManager = AutoMatchManager.inst()
            // True when an auto-match is in progress or a cross-room user id is set; false only
            // when not matching and crossRoomUserId is 0L. For example, isMatching=false with
            // crossRoomUserId=123 gives true.
            return if (!instance.isMatching && LinkCrossRoomDataHolder.getInstance().crossRoomUserId == 0L)
                false
            else
                true
        }

    override val isLinkerActive: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20861)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return LinkCrossRoomDataHolder.getInstance().isLinkerActive
        }

    override val isPkMode: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20867)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return LinkCrossRoomDataHolder.getInstance().isPkMode
        }

    override val linkLimit: Int
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20860)
            if (result.isSupported) {
                return result.result as Int
            }

            // Stays 0 when ILinkInternalService has no instance.
            var micCount = 0
            if (ILinkInternalService.getInstance() != null) {
                micCount = ILinkInternalService.getInstance().getMicCount()
            }
            // Flag 4 is tested first, so a micCount carrying both flag 4 and flag 64 yields MODE_4
            // (1). Only flag 64 yields MODE_64 (2), and neither flag yields 0.
            if (BitFlags.hasFlags(micCount, 4)) {
                return MODE_4
            } else if (BitFlags.hasFlags(micCount, 64)) {
                return MODE_64
            }

            return 0
        }

    override val linkSettings: StreamState
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20873)
            if (result.isSupported) {
                return result.result as StreamState
            }
            // A new provider is made on each read; its getters delegate to LinkCrossRoomWidget's
            // statics, so values are read at call time and not captured here.
            return VideoSizeProvider()
        }

    override val linkState: UserInfo?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20870)
            if (result.isSupported) {
                return result.result as UserInfo?
            }
            // Returns the value stored under "data_guest_user", with null passed as the default
            // when the key has no value.
            return LinkCrossRoomDataHolder.getInstance().get<UserInfo?>("data_guest_user", null)
        }

    override val room: Room?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20872)
            if (result.isSupported) {
                return result.result as Room?
            }
            val instance: LinkCrossRoomDataHolder = LinkCrossRoomDataHolder.getInstance()
            // In cross-room mode only crossRoom is considered: if it is null, the result is null
            // and instance.room is not used as a fallback. Outside cross-room mode, instance.room
            // is returned, which may itself be null.
            if (instance.isCrossRoom) {
                val pkRoom = instance.crossRoom
                if (pkRoom != null) {
                    return pkRoom
                }
            }
            if (!instance.isCrossRoom) {
                val audienceRoom = instance.room
                if (audienceRoom != null) {
                    return audienceRoom
                }
            }

            return null
        }

    override val liveWidget: LiveWidget
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20863)
            if (result.isSupported) {
                return result.result as LiveWidget
            }
            // A new InRoomControlWidget is created on every read of this property.
            return InRoomControlWidget()
        }

    override fun addLinkWidget(linkSession: LinkSession?): BaseLinkWidget {
        val result = PatchProxy.proxy(arrayOf(linkSession), this, changeQuickRedirect, false, 20865)
        if (result.isSupported) {
            return result.result as BaseLinkWidget
        }
        // Wraps the given session, which may be null, in a new LinkCrossRoomWidget on each call.
        return LinkCrossRoomWidget(linkSession)
    }

    override fun notifyPkInviteInTaskWidgetSizeChanged(minWidth: Int, minHeight: Int) {
        if (PatchProxy.proxy(arrayOf(minWidth, minHeight), this, changeQuickRedirect, false, 20866).isSupported) {
            return
        }
        // Only minHeight is stored, under the key "data_show_operational_play_invite_dialog".
        LinkCrossRoomDataHolder.getInstance().put("data_show_operational_play_invite_dialog",
                minHeight)
    }

    override fun pkAllExtraLog(enable: Boolean) {
        // The Boolean is passed to PatchProxy as a Byte: 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any>(if (enable) 1.toByte() else 0.toByte()), this,
                        changeQuickRedirect, false, 20858).isSupported) {
            return
        }
        // Sets the typed field and the keyed entry "data_pk_team_task_running" to the same value,
        // then stores a log line under "cmd_log_link".
        LinkCrossRoomDataHolder.getInstance().isPkTeamTaskRunning = enable
        LinkCrossRoomDataHolder.getInstance().put("data_pk_team_task_running", enable)
        LinkCrossRoomDataHolder.getInstance().put("cmd_log_link", "Lynx setPkTeamTaskRunning: $enable")
    }

    /**
     * StreamState view over LinkCrossRoomWidget's static status, video size and stream info; it
     * holds no fields of its own.
     */
    class VideoSizeProvider : StreamState {
        override fun getStatus(): Int {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20855)
            if (result.isSupported) {
                return result.result as Int
            }
            return LinkCrossRoomWidget.status
        }

        override fun getVideoHeight(): Int {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20853)
            if (result.isSupported) {
                return result.result as Int
            }
            return LinkCrossRoomWidget.videoHeight
        }

        override fun getVideoWidth(): Int {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20857)
            if (result.isSupported) {
                return result.result as Int
            }
            return LinkCrossRoomWidget.videoWidth
        }

        override fun getStreamInfo(): VideoGrid? {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20856)
            if (result.isSupported) {
                return result.result as VideoGrid?
            }
            return LinkCrossRoomWidget.streamInfo
        }

        /**
         * A separate patch slot for the nested class, so its methods are dispatched independently
         * of the outer class.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Values returned by linkLimit: 1 for flag 4 and 2 for flag 64.
     */
    val MODE_4 = 1
    val MODE_64 = 2

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
