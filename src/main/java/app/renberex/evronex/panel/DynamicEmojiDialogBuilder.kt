/*
 * Collects the context, data center, extra-button flag and request page for an emoji panel, then
 * picks which dialog to construct from the link mode reported by the IInteractService obtained
 * through ServiceManager. Each setter returns the builder so calls chain. build() routes to
 * buildEvroNex or buildVoiceChat, and both run validateParams before constructing a dialog and
 * copying requestPage into its sourceId. Every method first asks PatchProxy, with
 * changeQuickRedirect, whether to answer instead; when the result is supported, the method returns
 * it (or simply returns) and its body is skipped.
 */
package app.renberex.evronex.panel

import android.content.Context
import app.live.callback.BitFlags
import app.core.ServiceManager
import app.renberex.videotalk.panel.DynamicEmojiPanel
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * setContext, setDataCenter, setShowExtraButton and setRequestPage must all be called before
 * build(), or validateParams throws IllegalArgumentException. voiceChatFlag and evroNexFlag are
 * optional and default to false.
 */
class DynamicEmojiDialogBuilder {
    private lateinit var context: Context
    private lateinit var dataCenter: DataCenter
    /**
     * Nullable rather than lateinit because lateinit is not allowed on Boolean; null marks
     * setShowExtraButton as not yet called, which validateParams checks.
     */
    private var showExtraButton: Boolean? = null
    private lateinit var requestPage: String
    /**
     * Passed only to the voice-chat dialog, while evroNexFlag is passed only to the EvroNex
     * dialog.
     */
    var voiceChatFlag: Boolean = false
    var evroNexFlag: Boolean = false

    fun setContext(context: Context): DynamicEmojiDialogBuilder {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context),
            this,
            changeQuickRedirect,
            false,
            22145
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as DynamicEmojiDialogBuilder
        }
        this.context = context
        return this
    }

    fun setDataCenter(dataCenter: DataCenter): DynamicEmojiDialogBuilder {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            this,
            changeQuickRedirect,
            false,
            22150
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as DynamicEmojiDialogBuilder
        }
        this.dataCenter = dataCenter
        return this
    }

    fun setShowExtraButton(show: Boolean): DynamicEmojiDialogBuilder {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>((if (show) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            22152
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as DynamicEmojiDialogBuilder
        }
        this.showExtraButton = show
        return this
    }

    fun setRequestPage(requestPage: String): DynamicEmojiDialogBuilder {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(requestPage),
            this,
            changeQuickRedirect,
            false,
            22146
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as DynamicEmojiDialogBuilder
        }
        this.requestPage = requestPage
        return this
    }

    fun build(): DynamicEmojiPanel {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            22148
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as DynamicEmojiPanel
        }
        // Fetched on every build call, so the chosen dialog follows the link mode at that moment
        // rather than when the setters ran.
        val linkMode: Int =
            (ServiceManager.getService(IInteractService::class.java) as
                    IInteractService).getLinkMode()
        // The 32 check comes first, so a mode that also passes the 8 check still gets the EvroNex
        // dialog; any mode failing the 32 check ends in buildVoiceChat, whether or not it passes
        // the 8 check.
        if (BitFlags.hasFlags(linkMode, 32)) {
            return buildEvroNex()
        }
        if (BitFlags.hasFlags(linkMode, 8)) {
            return buildVoiceChat()
        }
        return buildVoiceChat()
    }

    fun buildVoiceChat() : FenneVanDialog {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            22143
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as FenneVanDialog
        }
        // Runs before the constructor reads the lateinit fields, so a missing setter surfaces as
        // an IllegalArgumentException naming that setter rather than as an
        // UninitializedPropertyAccessException.
        validateParams()
        // After validation showExtraButton is non-null, so the false fallback only satisfies the
        // nullable type.
        return FenneVanDialog(
            context,
            dataCenter,
            showExtraButton ?: false,
            voiceChatFlag
        ).apply { sourceId = requestPage }
    }

    fun buildEvroNex() : EvroNexEmojiDialog {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            22153
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as EvroNexEmojiDialog
        }
        validateParams()
        return EvroNexEmojiDialog(
            context,
            dataCenter,
            showExtraButton ?: false,
            evroNexFlag
        ).apply { sourceId = requestPage }
    }

    fun validateParams() {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            22147
        )
        if (meituanProxy.isSupported) {
            return
        }
        // Checks run in setter order and throw on the first gap, so only the first missing value
        // is reported.
        if (!::context.isInitialized) {
            throw IllegalArgumentException("call setContext() before call build()")
        }
        if (!::dataCenter.isInitialized) {
            throw IllegalArgumentException("call setDataCenter() before call build()")
        }
        if (showExtraButton == null) {
            throw IllegalArgumentException("call setShowExtraButton() before call build()")
        }
        if (!::requestPage.isInitialized) {
            throw IllegalArgumentException("call setRequestPage() before call build()")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
