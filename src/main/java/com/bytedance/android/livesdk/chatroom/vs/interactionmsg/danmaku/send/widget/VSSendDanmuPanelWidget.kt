/*
 * Hosts the danmu input panel as a recyclable room widget. Its layout id comes from the
 * DataCenter, and it reports to the dialog callback that owns it. onInit finds the content and
 * panel views, starts a bullet style config fetch when the palette flag is set, and reports itself
 * attached. onBind loads seven presenters with this widget, onReleaseData detaches them, and
 * onDestroy reports the detach. The lateinit views exist only after onInit, and inputPanelLayout
 * reads one of them.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.widget

import android.content.Context
import android.view.View
import app.common.util.rx.Loader
import app.live.banner.WidgetUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.VSInputPanelLayout
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.vs.danmaku.rights.VSDanmakuRightsManager
import app.vs.danmaku.panel.state.PanelStateHolder
import app.danmaku.rights.CharacterInfoWidget
import app.danmaku.rights.DanmakuEmojiPresenter
import app.danmaku.rights.DanmakuInputDialog
import app.danmaku.rights.DanmakuInputPresenter
import app.danmaku.rights.DanmuInputWidgetBase
import app.danmaku.rights.DanmuRightsIndicatorWidget
import app.danmaku.rights.DanmuRightsWidget
import app.danmaku.rights.DanmuStyleWidget

class VSSendDanmuPanelWidget(
    private val dialogFragment: DialogCallback
) : RoomRecyclableWidget(), DanmuInputWidgetBase.InputWidget {
    /**
     * Implemented by the owning dialog. It is told when the panel attaches and detaches, and its
     * isPanelEnabled answer is returned as isInputPanelShown.
     */
    interface DialogCallback {
        fun onPanelAttached(widget: VSSendDanmuPanelWidget)

        fun onPanelDetached(widget: VSSendDanmuPanelWidget)

        fun isPanelEnabled(): Boolean
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both are assigned in onInit from containerView; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentLayout: View
    lateinit var bottomPanelContainer: VSInputPanelLayout

    /**
     * Each presenter is loaded with this widget in onBind and detached in onReleaseData. The two
     * sequences differ only in the order of sendPresenter and rightsPresenter.
     */
    private val colorPresenter = DanmuRightsWidget()
    private val singleLinePresenter = DanmakuInputDialog()
    private val emojiPresenter = DanmakuEmojiPresenter()
    private val settingsPresenter = DanmakuInputPresenter()
    private val sendPresenter = DanmuRightsIndicatorWidget()
    private val rightsPresenter = CharacterInfoWidget()
    private val panelPresenter = DanmuStyleWidget()

    override fun getLayoutId(): Int {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50672)
        if (patch.isSupported) {
            return patch.result as Int
        }

        // A layout id stored under VSDanmuInputDialogRes overrides the default; a null value falls
        // back to the bundled layout.
        return dataCenter.get<Int>("VSDanmuInputDialogRes") ?: R.layout.garvinia_dialog_vs_danmu_input
    }

    override val isInputPanelShown: Boolean get() {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50681)
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return dialogFragment.isPanelEnabled()
    }

    override fun onInit(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 50675).isSupported) {
            return
        }

        contentLayout = containerView.findViewById(R.id.content_layout)
        bottomPanelContainer = containerView.findViewById(R.id.panel_container)

        val roomId = dataCenter.get<PanelStateHolder>("VSDanmakuInputDialogCallerContext")

        // Only an explicit true triggers the fetch. A missing key or a missing rights manager
        // skips it without error.
        if (dataCenter?.get<Boolean>("VSShowDanmuPaleteeEntrance") == true) {
            val rightsManager = dataCenter.get<VSDanmakuRightsManager>("VSDanmuRightManager")
            rightsManager?.fetchBulletStyleConfig(true)
        }

        // Called last, after both views are assigned, so the callback can already reach
        // inputPanelLayout.
        dialogFragment.onPanelAttached(this)
    }

    override fun onBind(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 50676).isSupported) {
            return
        }

        panelPresenter.onLoad(this)
        colorPresenter.onLoad(this)
        singleLinePresenter.onLoad(this)
        emojiPresenter.onLoad(this)
        settingsPresenter.onLoad(this)
        rightsPresenter.onLoad(this)
        sendPresenter.onLoad(this)
    }

    override val inputPanelLayout: VSInputPanelLayout get() {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50673)
        if (patch.isSupported) {
            return patch.result as VSInputPanelLayout
        }

        return bottomPanelContainer
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50677).isSupported) {
            return
        }

        panelPresenter.detachView()
        colorPresenter.detachView()
        singleLinePresenter.detachView()
        emojiPresenter.detachView()
        settingsPresenter.detachView()
        sendPresenter.detachView()
        rightsPresenter.detachView()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50680).isSupported) {
            return
        }

        // super.onDestroy runs before the owner is told of the detach.
        super.onDestroy()
        dialogFragment.onPanelDetached(this)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50678).isSupported) {
            return
        }
        super.onResume()
        // Each resume puts focus back on the single-line presenter's text field.
        singleLinePresenter.focusOnEditText()
    }

    // Widget host members of the InputWidget contract, as the other VS widgets supply them.
    override fun getLogTag() = WidgetUtils.getClassName(this)

    override fun showError(throwable: Throwable?) {
        WidgetUtils.logError(this, throwable)
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    /**
     * Supplies no loader; callers receive null.
     */
    override fun <T> createLoader(): Loader<T>? = null

}
