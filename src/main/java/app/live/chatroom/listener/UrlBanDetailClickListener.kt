/*
 * Click listener that opens the BanUser's url in a full-screen browser page, titled with the ban
 * info string and with the navigation bar hidden, and then dismisses the dialog it holds. When url
 * is null, nothing happens and the dialog stays open. A proxy that reports isSupported returns
 * before any of this.
 */
package app.live.chatroom.listener

import android.content.Context
import android.view.View
import app.core.ServiceLocator
import app.linker.model.BanUser
import app.live.interaction.BanTipsDialog
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 禁用弹窗详情点击事件
 */
class UrlBanDetailClickListener(
    private val dialog: BanTipsDialog,
    private val appealUrl: String?,
    private val context: Context,
    private val banUser: BanUser
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13300).isSupported) {
            return
        }
        // let runs only for a non-null url, and the dismiss sits inside it, so the page and the
        // dismiss happen together or not at all.
        banUser.url?.let {
            ServiceLocator.getService(
                IBrowserService::class.java
            )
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
