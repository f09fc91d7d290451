/*
 * Click listener that opens the BanUser's url in a full-screen browser page, titled with the ban
 * info string and with the navigation bar hidden, and then dismisses the BanTipsDialog it was
 * built with. A null url leaves the dialog open and does nothing else. No tracking event is sent
 * either way, and a proxy that reports isSupported returns first.
 */
package app.live.chatroom.listener

import android.content.Context
import android.view.View
import app.core.ServiceLocator
import app.linker.model.BanUser
import app.live.config3.BanInfo
import app.live.interaction.BanTipsDialog
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 麦上禁言详情点击事件
 */
class UrlBanInfoClickListener(
    private val dialog: BanTipsDialog,
    private val context: Context,
    titleResId: Int,
    response: ApiResponse3<BanInfo?>?,
    private val banUser: BanUser
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13296).isSupported) {
            return
        }
        // The url is read from banUser when the view is tapped, not stored when the listener is
        // built.
        val urlBan: String? = this.banUser.url
        urlBan?.let {
            ServiceLocator.getService(IBrowserService::class.java)
                .buildFullScreenWebPage(
                context, it
            ).setTitle(
                context.resources
                    ?.getString(R.string.garvinia_ban_info)
            ).setHideNavBar(true)
                .openFullScreen()
            dialog.dismiss()
        }
    }
}
