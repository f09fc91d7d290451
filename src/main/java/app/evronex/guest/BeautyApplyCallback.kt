/*
 * Drives the beauty preview dialog for a guest's own link apply. It supplies the labels and the
 * preview surface, and turns the dialog's buttons into applyForLink calls on the widget's
 * linkManager. All apply arguments come from the shared ApplyContext and modeRef and are read when
 * a button is pressed, so later changes to them are seen. Confirm applies with the stored operate
 * type and mode. Cancel acts only while the audio-apply setting is on: it switches the show mode
 * to AUDIO and applies with a fixed operate type of 2. Each method first lets a Robust patch in
 * changeQuickRedirect replace it.
 */
package app.evronex.guest

import app.common.util.ScreenUtils2
import app.interact.link.InteractBeautyPreviewDialog.PreviewCallback
import app.interaction.landscape.LinkSession
import app.live.avatar.AvatarViewModel
import live.digitavatar.AvatarType
import app.core.ServiceLocator
import app.logging.LogUtils
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomGuestWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.Ref
import live.util2.LiveUtils

/** 申请美颜预览回调：美颜预览对话框确认后申请连麦。 */
class BeautyApplyCallback(
    @JvmField val guestWidgetRef: EvroNexRoomGuestWidget.ApplyContext,
    @JvmField val modeRef: Ref.IntRef,
) : PreviewCallback {
    override fun onConfirm() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23635).isSupported) return
        // isApplyPending is read from the widget at press time, not from the context.
        val widget: EvroNexRoomGuestWidget = guestWidgetRef.widget
        widget.linkManager?.applyForLink(
            guestWidgetRef.operateTypeRef.element,
            modeRef.element,
            guestWidgetRef.requestId,
            guestWidgetRef.applyType,
            widget.isApplyPending,
            guestWidgetRef.source,
            guestWidgetRef.seatType,
            guestWidgetRef.extra,
            guestWidgetRef.mode,
        )
    }

    override fun getConfirmText(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23632)
        return if (result.isSupported) {
            result.result as String
        } else {
            ScreenUtils2.getString(R.string.garvinia_interact_beauty_apply_video_talk)
        }
    }

    override fun getCancelText(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23638)
        // A patch result comes first. Otherwise the audio-apply label is used only while
        // LIVE_LINKER_BEAUTY_DIALOG_ENABLE_AUDIO_APPLY is true, and an empty string is used when
        // it is false, matching onCancel, which acts only under the same setting.
        return if (result.isSupported) {
            result.result as String
        } else if (LiveUtils.getSettingValue(
                LiveSettingKeys.LIVE_LINKER_BEAUTY_DIALOG_ENABLE_AUDIO_APPLY,
                "LiveSettingKeys.LIVE_LIN\u2026DIALOG_ENABLE_AUDIO_APPLY",
                "LiveSettingKeys.LIVE_LIN\u2026_ENABLE_AUDIO_APPLY.value",
            ) as Boolean
        ) {
            ScreenUtils2.getString(R.string.garvinia_interact_beauty_apply_audio_talk)
        } else {
            ""
        }
    }

    override fun getSurfaceView(): LinkSession? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23633)
        if (result.isSupported) {
            return result.result as LinkSession?
        }
        // Builds a new view from IBroadcastService with the widget's context and the widget
        // itself; a null view ends the call with null.
        val evroNexView = ServiceLocator.getService(IBroadcastService::class.java)
            .createEvroNexView(
                guestWidgetRef.widget.context,
                "",
                true,
                guestWidgetRef.widget,
            ) ?: return null
        // Audio capture on the new view is stopped, and the view is registered as the
        // permission-check widget's video display, before it is handed back as the LinkSession.
        evroNexView.linkState?.stopAudioCapture()
        guestWidgetRef.widget.permissionCheckWidget?.setVideoDisplay(evroNexView)
        return evroNexView
    }

    override fun isSurfaceAttached(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23634)
        if (result.isSupported) return result.result as Boolean
        return true
    }

    override fun isCancelVisible(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23636)
        if (result.isSupported) return result.result as Boolean
        return true
    }

    override fun hasLinkView(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23637)
        if (result.isSupported) return result.result as Boolean
        return false
    }

    override fun onCancel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23639).isSupported) return
        // Cancel does nothing unless the audio-apply setting is on, which keeps it in step with
        // getCancelText, which shows the audio label only then.
        if (LiveUtils.getSettingValue(
                LiveSettingKeys.LIVE_LINKER_BEAUTY_DIALOG_ENABLE_AUDIO_APPLY,
                "LiveSettingKeys.LIVE_LIN\u2026DIALOG_ENABLE_AUDIO_APPLY",
                "LiveSettingKeys.LIVE_LIN\u2026_ENABLE_AUDIO_APPLY.value",
            ) as Boolean
        ) {
            LogUtils.warn("KtvDigitAvatar", "beauty dialog user change show mode to audio")
            AvatarViewModel.getInstance()?.showMode?.value = AvatarType.AUDIO
            val widget: EvroNexRoomGuestWidget = guestWidgetRef.widget
            // Unlike onConfirm, this passes 2 in place of operateTypeRef and omits
            // guestWidgetRef.mode, using the eight-argument applyForLink.
            widget.linkManager?.applyForLink(
                2,
                modeRef.element,
                guestWidgetRef.requestId,
                guestWidgetRef.applyType,
                widget.isApplyPending,
                guestWidgetRef.source,
                guestWidgetRef.seatType,
                guestWidgetRef.extra,
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
