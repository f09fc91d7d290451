/*
 * Runs the guest side of a link room: it builds the room window manager, pushes RTC and LiveCore
 * info strings to the stream controller, opens an invite dialog for incoming invites, and decides
 * whether a beauty preview must come before a link is confirmed. setupTalkPlayer assigns
 * linkRoomView, which setSeiUser and getSurfaceView2 later read, so both see no room view until
 * setup has run. beautyPreviewDialog is shared: setState creates it, and while it is showing,
 * onInviteMessage opens no invite dialog. Most methods first ask PatchProxy with
 * changeQuickRedirect and return at once, or return its result, when the call is reported as
 * supported.
 */
package com.bytedance.android.live.renberex.evronex.widget

import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import livecore.sdk.impl.base.interact.extra.fennevan.helper.FenneVanHelper
import app.live.ktv.linkutil.KtvLinkHelper
import livecore.sdk.impl.base.interact.link.api.CropCallback
import app.live.interact.camera.CameraSwitchPresenter
import app.sytato.platform.model.LinkPlayerInfo
import livecore.sdk.impl.base.interact.link.tracking.ApplyTracker
import app.sytato.model.SytatoMember
import app.live.player.battle.BattleListener
import app.live.player.state2.LinkPlayerState
import livecore.sdk.impl.base.interact.shared.state.link.LinkState
import app.live.interact.audio.AudioView
import app.interact.link.InteractBeautyPreviewDialog
import app.interact.link.InviteDialog
import app.interact.fennevan.KtvChallengeRoomWindowManager
import livecore.sdk.impl.base.interact.talk.room.KtvEnlargeWindowManager
import app.interact.fennevan.KtvRoomWindowManager
import livecore.sdk.impl.base.interact.talk.room.LinkRoomView
import app.interact.fennevan.FenneVanPresenter
import live.base.robust.LinkInRoomDataHolder
import app.live.player.api.Listener
import app.common.util.ActivityUtils
import app.logging.LogUtils
import app.pk.model.dto.SytatoRoomChecker
import livecore.sdk.impl.host.interact.mode.LinkModeState
import app.live.message.SytaToMessage
import app.live.config.SytaToPolicy
import app.prefs.LivePluginProperties

class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), CropCallback, k.o.y_2,
    AudioView, CameraSwitchPresenter, LinkRoomView.EvroNexProvider, BattleListener, Listener,
    OnMessageListener {

    // Interact beauty preview
    @JvmField
    var beautyPreviewDialog: InteractBeautyPreviewDialog? = null

    @JvmField
    var isLinkStarted: Boolean = false

    @JvmField
    var linkRoomView: LinkRoomView? = null

    /**
     * Holds the dialog from the latest onInviteMessage; each new invite replaces the reference.
     */
    @JvmField
    var inviteDialog: InviteDialog? = null

    @JvmField
    var linkState: LinkState = LinkState.NORMAL

    /**
     * Written by onInviteMessage, which sets the action to "invite" and stores the sender id.
     */
    @JvmField
    val applyTracker = ApplyTracker()

    @JvmField
    val fenneVanHelper: FenneVanHelper

    // Forwards the RTC and LiveCore info of the current room layout to the stream controller.
    override fun setSeiUser(str: String) {
        if (PatchProxy.proxy(arrayOf<Any>(str), this, changeQuickRedirect, false, 23755).isSupported) {
            return
        }
        LogUtils.info("garvinia_link_video", "updateLiveCoreRtcInfo " + str)
        // A second proxy call may supply the mode flag; otherwise it is true only when modeInfo
        // exists, its modes (null read as an empty list) contain 4 and its scene equals 12, and
        // any null in the chain gives false.
        val anchorProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23855)
        val isSingingWithAnchor = if (anchorProxy.isSupported) {
            anchorProxy.result as Boolean
        } else {
            (interactContext?.linkModeState?.value as LinkModeState?)?.modeInfo?.let {
                (it.modes ?: ArrayList<Int>()).contains(4) && it.scene == 12
            } ?: false
        }
        // In this branch both strings come from the room view, and only when it is a
        // FenneVanPresenter; a null value is skipped, so the controller keeps what it had.
        if (isSingingWithAnchor) {
            (linkRoomView as? FenneVanPresenter)?.liveCoreInfo?.let { liveStreamController?.updateLiveCoreInfo(it) }
            (linkRoomView as? FenneVanPresenter)?.rtcInfo?.let { liveStreamController?.updateRtcInfo(it) }
        } else {
            // For the challenge window, the per-role maps in the data holder are resolved through
            // getRoleInfo, and each resolved string is both sent to the controller and shown on
            // the view.
            if (linkRoomView is KtvChallengeRoomWindowManager) {
                (linkDataHolder as? LinkInRoomDataHolder)?.let { holder ->
                    holder.multiRtcInfo?.singingChallengeRtcInfo?.rtcInfoMap?.let {
                        (linkRoomView as? KtvChallengeRoomWindowManager)?.getRoleInfo(it)?.let { singer ->
                            liveStreamController?.updateRtcInfo(singer)
                            (linkRoomView as? KtvChallengeRoomWindowManager)?.subtitleText = singer
                        }
                    }
                    // The LiveCore role string becomes titleText, while the RTC role string above
                    // becomes subtitleText.
                    holder.multiLiveCoreInfo?.singingChallengeLiveCoreInfo?.liveCoreInfoMap?.let {
                        (linkRoomView as? KtvChallengeRoomWindowManager)?.getRoleInfo(it)?.let { singer ->
                            liveStreamController?.updateLiveCoreInfo(singer)
                            (linkRoomView as? KtvChallengeRoomWindowManager)?.titleText = singer
                        }
                    }
                }
            } else {
                (linkDataHolder as? LinkInRoomDataHolder)?.let {
                    // Null or empty strings are filtered out, so an empty rtcInfo or liveCoreInfo
                    // never overwrites the controller's current value.
                    it.rtcInfo?.takeIf { str2 -> str2.isNotEmpty() }?.apply { liveStreamController?.updateRtcInfo(this) }
                    it.liveCoreInfo?.takeIf { str2 -> str2.isNotEmpty() }?.apply { liveStreamController?.updateLiveCoreInfo(this) }
                }
            }
        }
    }

    /**
     * setupTalkPlayer calls this before showing cameraroom_new, so only one of the four containers
     * stays visible.
     */
    fun hideRoomLayouts() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23833).isSupported) return
        contentView?.findViewById<View>(R.id.cameraroom_layout)?.visibility = View.GONE
        contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.GONE
        contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility = View.GONE
        contentView?.findViewById<View>(R.id.eight_window_layout)?.visibility = View.GONE
    }

    /**
     * The flag is inverted for the singer state; for example silent=false calls
     * setSingerState(true, "self_panel") and onApplyReceived(list, version, "unSilence"). The
     * proxy receives the flag as byte 1 or 0.
     */
    override fun updateList(silent: Boolean, list: MutableList<SytatoMember>, version: Long) {
        if (PatchProxy.proxy(arrayOf<Any>((if (silent) 1 else 0).toByte(), list, version), this, changeQuickRedirect, false, 23851).isSupported) return
        setSingerState(!silent, "self_panel")
        getLinkUserManager().onApplyReceived(list, version, if (silent) "silence" else "unSilence")
    }

    /**
     * Returns null until setupTalkPlayer has assigned linkRoomView.
     */
    override fun getSurfaceView2(): SurfaceView? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23754)
        return if (proxy.isSupported) proxy.result as SurfaceView? else linkRoomView?.surfaceView
    }

    /**
     * Each call builds a new window manager and replaces linkRoomView; this method does not
     * release the previous one.
     */
    fun setupTalkPlayer(list: List<Int?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 23853).isSupported) {
            return
        }
        hideRoomLayouts()
        contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE

        // The list only decides which manager class is built; both get the same arguments,
        // including this widget twice and the emoji container.
        val isEnlarge = SytatoRoomChecker.hasType13(list)
        val roomView = if (isEnlarge) {
            KtvEnlargeWindowManager(
                getCurrentRoom(),
                false,
                contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                context,
                dataCenter,
                this,
                this,
                null,
                containerView.findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container)
            )
        } else {
            KtvRoomWindowManager(
                getCurrentRoom(),
                false,
                contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                context,
                dataCenter,
                this,
                this,
                null,
                containerView.findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container)
            )
        }
        linkRoomView = roomView
    }

    /**
     * Only logs both values under "bitrate_callback"; no widget state changes.
     */
    override fun onBitrate(currentBitrate: Long, maxBitrate: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(currentBitrate, maxBitrate), this, changeQuickRedirect, false, 23698).isSupported) return
        Logger.d("bitrate_callback", "$currentBitrate $maxBitrate")
    }

    override fun onInviteMessage(message: SytaToMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 23726).isSupported) {
            return
        }
        // super runs first, so an invite that arrives while the preview is showing is still
        // handled there and only the invite dialog is skipped.
        super.onInviteMessage(message)
        if (beautyPreviewDialog?.isShowingDialog == true) {
            return
        }
        applyTracker.setAction("invite")
        // timeStamp receives the sender's user id as it stands.
        applyTracker.timeStamp = message.fromUserId
        // The dialog is shown through the activity found from the widget context, under the tag
        // "EvroNexBeInvitedDialog".
        inviteDialog = InviteDialog.newInstance(getCurrentRoom(), message)
        if (inviteDialog != null) {
            inviteDialog?.showSafely(
                ActivityUtils.getActivity(this@EvroNexRoomGuestWidget.context)?.supportFragmentManager,
                "EvroNexBeInvitedDialog"
            )
        }
    }

    /**
     * Each path either shows the beauty preview and returns without confirming, leaving the
     * callback to the dialog, or calls previewCallback.onConfirm. For example, linkMode 2 goes
     * straight to the final onConfirm.
     */
    override fun setState(
        linkMode: Int,
        previewCallback: InteractBeautyPreviewDialog.PreviewCallback
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(linkMode, previewCallback), this, changeQuickRedirect, false, 23791).isSupported) {
            return
        }
        val currentScene3 = KtvLinkHelper.getCurrentScene()
        if (linkMode == 1) {
            // Only scenes 12, 8 and 13 can show the preview; for linkMode 1 in another scene the
            // code falls through to the final onConfirm.
            if (currentScene3 == 12 || currentScene3 == 8 || currentScene3 == 13) {
                // The preview is offered when the camera opens by default or when the preview flag
                // has not been set yet; otherwise onConfirm runs right away below.
                if (SytaToPolicy.isDefaultOpenCamera() || !LivePluginProperties.interactBeautyPreviewShown.value) {
                    val idleProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23739)
                    // The preview is only offered while no link is running, applying or connecting
                    val canShowPreview = if (idleProxy.isSupported) {
                        idleProxy.result as Boolean
                    } else {
                        !LinkPlayerState.inst().isLinkInProgress() &&
                            linkStatus?.isApplying != true &&
                            linkStatus?.isConnecting != true
                    }
                    if (canShowPreview) {
                        // linkMode is stored in LinkPlayerState only on the path that shows the
                        // preview.
                        LinkPlayerState.inst().linkMode = linkMode
                        // If a preview is already showing, the method returns without a second
                        // dialog and without calling onConfirm.
                        beautyPreviewDialog?.apply { if (isShowingDialog) return }
                        val newInstance =
                            InteractBeautyPreviewDialog.FACTORY.newInstance(previewCallback)
                        beautyPreviewDialog = newInstance
                        // The context is cast straight to FragmentActivity here, while
                        // onInviteMessage resolves its activity through ActivityUtils.
                        newInstance.showSafely(
                            (context as FragmentActivity).supportFragmentManager,
                            "InteractBeautyPreviewDialog"
                        )
                        return
                    }
                }
                // Reached when the preview is not needed or a link is already running, applying or
                // connecting, so the link goes on without a preview.
                previewCallback.onConfirm()
                return
            }
        }
        previewCallback.onConfirm()
    }

    companion object {
        /**
         * Shared by every PatchProxy check in this class; it starts as null and only changes if
         * assigned elsewhere.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
        null
    }
}
