/*
 * Toolbar entry that opens the play-setting dialog and reports its use. Visibility is tied to the
 * play-setting guide: shouldShow is true only while FloatWindowGuide says that guide is showing,
 * and getDotInfo supplies MenuItems.playSet as the red-dot data. onLoad reports one exposure.
 * onClick first ends the guide when it is showing, then opens the dialog and reports it. Every
 * method asks PatchProxy first and, when it reports the call as supported, returns the patched
 * result and skips its own body.
 */
package app.live.toolbar

import android.content.Context
import android.view.View
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.broadcast.toolbar.ToolbarManager3
import live.floatwindow.FloatWindowGuide
import live.floatwindow.MiniWindowReporter
import app.live.interaction.PlaySettingDialog
import app.reddot.DotInfo
import app.room.menu.MenuItems
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class MiniWindowWidget(private val context: Context) : ToolbarListener {
    override fun shouldShow(): Boolean {
        val patch = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect,
            false, 47403
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        return FloatWindowGuide.isPlaySettingGuideShowing()
    }

    override fun getDotInfo(): DotInfo? {
        val patch = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            47401
        )
        if (patch.isSupported) {
            return patch.result as DotInfo?
        }
        return MenuItems.playSet
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 47402).isSupported) {
            return
        }
        MiniWindowReporter.getInstance().reportPlaySet()
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 47404).isSupported) {
            return
        }
        // The guide is marked shown and the MORE button flag cleared only while the guide is
        // showing; clicks at other times leave both alone and go straight to the dialog.
        if (FloatWindowGuide.isPlaySettingGuideShowing()) {
            FloatWindowGuide.markGuideShown()
            LiveUtils.setButtonFlag(false, ToolbarManager3.getInstance(), ToolbarButton.MORE)
        }
        // A new dialog is built from the widget's context on each click.
        PlaySettingDialog(context).show()
        MiniWindowReporter.getInstance().reportPlaySettingDialog()
    }

    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in this class.
         */
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
