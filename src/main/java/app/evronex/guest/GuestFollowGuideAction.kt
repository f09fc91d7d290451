/*
 * Handles the follow-guide action for a guest by taking one of three paths. When
 * BraveVelUtils.isEvroNexPaid() is true, the paid talk dialog opens. When the feature switch is
 * on, there is no apply room type and mode is 0 or null, the plain talk dialog opens. Otherwise
 * the apply and match types are copied into the shared LinkInRoomDataHolder, a link mode is
 * resolved, the avatar show mode is set to match it, and a preview dialog opens through
 * widget.setState. That dialog's callback asks the widget's LinkInRoomManager to apply for a link.
 */
package app.evronex.guest

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomGuestWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.callback.ActionCallback
import app.live.config.SytaToPolicy
import app.live.config3.ApplyType
import app.live.avatar.AvatarViewModel
import app.live.ktv.linkutil.KtvLinkHelper
import app.sytato.playmode.BraveVelUtils
import app.interact.link.InteractBeautyPreviewDialog
import app.interaction.landscape.LinkSession
import app.interact.teamfight.FeatureSwitch
import app.sytato.queue.LinkInRoomManager
import app.core.ServiceLocator
import app.common.util.ResUtil
import app.event3.ObservableState
import app.logging.LogUtils
import live.digitavatar.AvatarType
import live.util2.LiveUtils
import live.base.robust.LinkInRoomDataHolder

/**
 * mode is forwarded to applyForLink on confirm. When it is 0 or null it lets the plain talk dialog
 * take over, so a null mode counts the same as 0 there.
 */
class GuestFollowGuideAction(
    val widget: EvroNexRoomGuestWidget, val mode: Int?) :
    ActionCallback {
    override fun onAction() {
        // When PatchProxy reports isSupported, the whole body is skipped.
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                23684
            ).isSupported
        ) {
            // The paid check comes first, so in that case neither the talk dialog nor the preview
            // path is reached.
            if (BraveVelUtils.isEvroNexPaid()) {
                EvroNexRoomGuestWidget.showPaidTalkDialog(widget)
            } else {
                // Example: with the switch on, applyRoomType 0 and mode null, the talk dialog
                // opens and the method returns. The same call with applyRoomType 1, or with mode
                // 1, falls through to the preview path below.
                if (FeatureSwitch.instance.isEnabled() && widget.applyRoomType <= 0 && (mode == 0 || mode == null)) {
                    EvroNexRoomGuestWidget.showTalkDialog(widget)
                    return
                }
                // Both holder fields are written before setState, so they are already set when
                // either dialog button calls applyForLink.
                val holder: LinkInRoomDataHolder = LinkInRoomDataHolder.inst()
                holder.applyType = widget.applyType.value
                val holder2: LinkInRoomDataHolder = LinkInRoomDataHolder.inst()
                holder2.matchType = widget.matchType
                // The resolved mode drives three things: the avatar show mode set next, the first
                // argument to setState, and the value the callback captures for onConfirm.
                val sytaToMode: Int = SytaToPolicy.resolveSytaToMode(
                    2, KtvLinkHelper.getCurrentScene()
                )
                val avatarViewModel: AvatarViewModel? = AvatarViewModel.Companion.getInstance()
                if (avatarViewModel != null) {
                    val showModeState: ObservableState<AvatarType>? = avatarViewModel.showMode
                    if (showModeState != null) {
                        // link mic mode 1 is video, everything else falls back to audio
                        showModeState.value = (
                            if (sytaToMode != 1) {
                                LogUtils.warn(
                                    "KtvDigitAvatar",
                                    "showFollowGuideDialog，reset show mode to audio mode"
                                )
                                AvatarType.AUDIO
                            } else {
                                LogUtils.warn(
                                    "KtvDigitAvatar",
                                    "showFollowGuideDialog，reset show mode to video mode"
                                )
                                AvatarType.VIDEO
                            })
                    }
                }
                // The anonymous callback has no companion of its own. Each PatchProxy.proxy call
                // inside it passes the callback itself as this but reads the outer class's
                // changeQuickRedirect.
                widget.setState(sytaToMode, object :
                    InteractBeautyPreviewDialog.PreviewCallback {
                    override fun getConfirmText(): String {
                        val patchProxyResult: PatchProxyResult =
                            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 23676)
                        return if (patchProxyResult.isSupported) {
                            patchProxyResult.result as String
                        } else ResUtil.getString(R.string.garvinia_interact_beauty_start_video_talk)
                    }

                    // The cancel text is the audio-apply string only when
                    // LIVE_LINKER_BEAUTY_DIALOG_ENABLE_AUDIO_APPLY is on, and an empty string
                    // otherwise. onCancel reads the same setting, so the label and the audio
                    // fallback stay in step. The as Boolean cast fails if the setting yields
                    // anything other than a Boolean.
                    override fun getCancelText(): String {
                        val patchProxyResult: PatchProxyResult =
                            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 23682)
                        return if (patchProxyResult.isSupported) {
                            patchProxyResult.result as String
                        } else (if ((LiveUtils.getSettingValue(
                                LiveSettingKeys.LIVE_LINKER_BEAUTY_DIALOG_ENABLE_AUDIO_APPLY,
                                "LiveSettingKeys.LIVE_LIN\u2026DIALOG_ENABLE_AUDIO_APPLY",
                                "LiveSettingKeys.LIVE_LIN\u2026_ENABLE_AUDIO_APPLY.value"
                            ) as Boolean)
                        ) ResUtil.getString(R.string.garvinia_interact_beauty_apply_audio_talk) else "")
                    }

                    override fun getSurfaceView(): LinkSession {
                        val patchProxyResult: PatchProxyResult =
                            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 23677)
                        if (patchProxyResult.isSupported) {
                            return patchProxyResult.result as LinkSession
                        }
                        // The lookup result is cast without a null check, so this throws if no
                        // IBroadcastService is registered. The view is created for the widget's
                        // context with an empty string and true.
                        val service: Any? =
                            ServiceLocator.getService(
                                IBroadcastService::class.java
                            )
                        return (service as IBroadcastService).createEvroNexView(
                            widget.context,
                            "",
                            true,
                            widget
                        )


                    }

                    // Without a patch, the preview reports no link view, while isCancelVisible and
                    // isSurfaceAttached below both report true.
                    override fun hasLinkView(): Boolean {
                        val patchProxyResult: PatchProxyResult =
                            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 23681)
                        return if (patchProxyResult.isSupported) {
                            patchProxyResult.result as Boolean
                        } else false
                    }

                    override fun isCancelVisible(): Boolean {
                        val patchProxyResult: PatchProxyResult =
                            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 23680)
                        return if (patchProxyResult.isSupported) {
                            patchProxyResult.result as Boolean
                        } else java.lang.Boolean.TRUE.booleanValue()
                    }

                    override fun isSurfaceAttached(): Boolean {
                        val patchProxyResult: PatchProxyResult =
                            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 23678)
                        return if (patchProxyResult.isSupported) {
                            patchProxyResult.result as Boolean
                        } else java.lang.Boolean.TRUE.booleanValue()
                    }

                    override fun onCancel() {
                        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 23683)
                                .isSupported
                        ) {
                            // With the setting off, cancelling does nothing here: the show mode is
                            // not changed and no link application is made.
                            if (LiveUtils.getSettingValue(
                                    LiveSettingKeys.LIVE_LINKER_BEAUTY_DIALOG_ENABLE_AUDIO_APPLY,
                                    "LiveSettingKeys.LIVE_LIN\u2026DIALOG_ENABLE_AUDIO_APPLY",
                                    "LiveSettingKeys.LIVE_LIN\u2026_ENABLE_AUDIO_APPLY.value"
                                ) as Boolean
                            ) {
                                LogUtils.warn(
                                    "KtvDigitAvatar",
                                    "beauty dialog user change show mode to audio"
                                )
                                // The show mode is set to AUDIO before the link application, so
                                // the avatar matches the audio fallback. Unlike onConfirm, the
                                // call below passes no mode argument.
                                val cancelViewModel: AvatarViewModel? = AvatarViewModel.Companion.getInstance()
                                if (cancelViewModel != null) {
                                    val showModeState: ObservableState<AvatarType>? =
                                        cancelViewModel.showMode
                                    if (showModeState != null) {
                                        showModeState.value = AvatarType.AUDIO
                                    }
                                }
                                val manager: LinkInRoomManager? =
                                    widget.linkManager
                                if (manager != null) {
                                    // falls back to audio link (mode 2)
                                    manager.applyForLink(
                                        2,
                                        widget.applyRoomType,
                                        16,
                                        ApplyType.NORMAL,
                                        widget.applyPending,
                                        "video_from_follow_guide"
                                    )
                                }
                            }
                        }
                    }

                    override fun onConfirm() {
                        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23679)
                                .isSupported
                        ) {
                            // This applies with the sytaToMode captured when the dialog was built.
                            // A mode resolved as 1 therefore applies with 1 even if the current
                            // scene has changed since. mode is passed through exactly as the
                            // action received it.
                            val runApplyForLink: LinkInRoomManager? =
                                widget.linkManager
                            if (runApplyForLink != null) {
                                runApplyForLink.applyForLink(
                                    sytaToMode,
                                    widget.applyRoomType,
                                    16,
                                    ApplyType.NORMAL,
                                    widget.applyPending,
                                    "video_from_follow_guide",
                                    mode = mode
                                )
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Hook field read by onAction and by every PatchProxy call in the anonymous callback, which
     * has no hook field of its own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
