/*
 * Handles the stop-connection route by building a confirmation dialog on the host's top activity.
 * The left button closes it through DismissClickListener, and the right button carries a
 * KickConnectionClickListener built from the same uid, secId and nickName, so removal happens only
 * after the user confirms. onSuccess is not called anywhere in this handler.
 */
package app.live.tasks.handlers

import app.common.util.ScreenUtils2
import app.live.tasks.SchemaHandler
import app.live.tasks.SchemaRoute
import app.live.ui2.ConfirmDialog
import app.core.ServiceLocator
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @brief schema 触发踢出连麦流程
 */
@SchemaRoute("webcast_inroom_usercard_stop_connection")
class KickConnectionHandler : SchemaHandler<Void>() {

    override fun handle(queryParameterMap: Map<String, Any?>) {
        if (!PatchProxy.proxy(arrayOf<Any>(queryParameterMap), this, changeQuickRedirect, false, 34160).isSupported) {
            val lBtText = ScreenUtils2.getString(R.string.garvinia_cancel)
            val rBtText = "断开"
            val nickName = queryParameterMap.get("nickName") as? String ?: ""
            val uid = queryParameterMap.get("uid") as? String ?: ""
            val secId = queryParameterMap.get("secId") as? String ?: ""
            // Both ids are required because the listener passes them to the kick call, while
            // nickName may stay empty and only affects the title text.
            if (uid == "" || secId == "") {
                return
            }
            val string = "确认要与 ${LinkPlayerInfo.formatNickName(nickName)}断开连线吗"
            val rClick = KickConnectionClickListener(uid, secId, nickName)
            val iHostApp = ServiceLocator.getService(IHostApp::class.java)!!
            // With no top activity there is nothing to anchor the dialog to, so the request is
            // dropped silently.
            val topActivity = iHostApp.topActivity ?: return
            ConfirmDialog.Builder(topActivity)
                .apply { title = string }
                .setRightButton(rBtText, rClick)
                .setLeftButton(lBtText, DismissClickListener)
                .create().show()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
