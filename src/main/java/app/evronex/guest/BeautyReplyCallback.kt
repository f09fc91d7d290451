/*
 * Drives the beauty preview dialog when a guest answers an invitation, reading requestId, source,
 * seatType, mode and widget from the GuestLinkRequest that created it. Confirm replies through
 * linkManager.replyInvitation with the request's own mode and then calls
 * SytaToReporter.reportCheckLinkPermissionSuccess. Cancel acts only while the audio-apply setting
 * is on: it switches the show mode to AUDIO and replies with a fixed mode of 2. The labels depend
 * on the same setting, and the preview surface comes from the widget's createLinkSurface. Each
 * method first gives a Robust patch in changeQuickRedirect the chance to replace it.
 */
package app.evronex.guest

import app.common.util.ScreenUtils2
import app.interaction.landscape.LinkSession
import app.interact.link.InteractBeautyPreviewDialog.PreviewCallback
import app.link.event.SytaToReporter
import app.live.avatar.AvatarViewModel
import live.digitavatar.AvatarType
import app.logging.LogUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils

/** 回复美颜预览回调：美颜预览对话框确认后回调回复连麦。 */
class BeautyReplyCallback(@JvmField val params: GuestLinkRequest) : PreviewCallback {
    override fun onConfirm() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23645).isSupported) return
        params.widget.linkManager?.replyInvitation(
            params.requestId,
            params.source,
            params.seatType,
            params.mode,
        )
        // The report follows replyInvitation and still runs when linkManager is null, since the
        // safe call skips only the reply.
        SytaToReporter.reportCheckLinkPermissionSuccess()
    }

    override fun getConfirmText(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23642)
        if (result.isSupported) {
            return result.result as String
        }
        // With the audio-apply setting on, the confirm label is the reply video string; with it
        // off, the apply video string is reused.
        return if (LiveUtils.getSettingValue(
                LiveSettingKeys.LIVE_LINKER_BEAUTY_DIALOG_ENABLE_AUDIO_APPLY,
                "LiveSettingKeys.LIVE_LIN\u2026DIALOG_ENABLE_AUDIO_APPLY",
                "LiveSettingKeys.LIVE_LIN\u2026_ENABLE_AUDIO_APPLY.value",
            ) as Boolean
        ) {
            ScreenUtils2.getString(R.string.garvinia_interact_beauty_reply_video_talk)
        } else {
            ScreenUtils2.getString(R.string.garvinia_interact_beauty_apply_video_talk)
        }
    }

    override fun getCancelText(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23648)
        // A patch result comes first, then the reply audio label only while the audio-apply
        // setting is true, and otherwise an empty string.
        return if (result.isSupported) {
            result.result as String
        } else if (LiveUtils.getSettingValue(
                LiveSettingKeys.LIVE_LINKER_BEAUTY_DIALOG_ENABLE_AUDIO_APPLY,
                "LiveSettingKeys.LIVE_LIN\u2026DIALOG_ENABLE_AUDIO_APPLY",
                "LiveSettingKeys.LIVE_LIN\u2026_ENABLE_AUDIO_APPLY.value",
            ) as Boolean
        ) {
            ScreenUtils2.getString(R.string.garvinia_interact_beauty_reply_audio_talk)
        } else {
            ""
        }
    }

    override fun getSurfaceView(): LinkSession? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23643)
        if (result.isSupported) {
            return result.result as LinkSession?
        }
        // A null surface from createLinkSurface is returned as null; otherwise its audio capture
        // is stopped before the dialog gets it.
        val createLinkSurface = params.widget.createLinkSurface("") ?: return null
        createLinkSurface.linkState?.stopAudioCapture()
        return createLinkSurface
    }

    /**
     * Unpatched, this method and isCancelVisible return true, while hasLinkView returns false.
     */
    override fun isSurfaceAttached(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23644)
        if (result.isSupported) return result.result as Boolean
        return true
    }

    override fun isCancelVisible(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23646)
        if (result.isSupported) return result.result as Boolean
        return true
    }

    override fun hasLinkView(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23647)
        if (result.isSupported) return result.result as Boolean
        return false
    }

    override fun onCancel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23649).isSupported) return
        if (LiveUtils.getSettingValue(
                LiveSettingKeys.LIVE_LINKER_BEAUTY_DIALOG_ENABLE_AUDIO_APPLY,
                "LiveSettingKeys.LIVE_LIN\u2026DIALOG_ENABLE_AUDIO_APPLY",
                "LiveSettingKeys.LIVE_LIN\u2026_ENABLE_AUDIO_APPLY.value",
            ) as Boolean
        ) {
            LogUtils.warn("KtvDigitAvatar", "beauty dialog user change show mode to audio")
            AvatarViewModel.getInstance()?.showMode?.value = AvatarType.AUDIO
            // The fixed 2 takes the mode slot, so this reply ignores params.mode, and no
            // permission report is sent on this path.
            params.widget.linkManager?.replyInvitation(
                params.requestId,
                params.source,
                params.seatType,
                2,
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
