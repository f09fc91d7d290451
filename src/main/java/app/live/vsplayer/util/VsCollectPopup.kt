/*
 * Runnable that inflates a small collect popup and shows it next to an anchor view. Tapping the
 * popup routes a favorites deep link through the ILiveActionHandler taken from ServiceLocator.
 * VsCollectEntranceChecker.checkYesterdayAndSchedule posts it with view.post, so run executes on
 * the anchor's UI thread. The activity is used for inflation, sizing and navigation, and
 * contentView is used for placement.
 */
package app.live.vsplayer.util

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.anim.bezier.BasePopup
import app.common.util.dpToPx
import app.common.util.dpToPxInt
import app.core.ServiceLocator

class VsCollectPopup(private val activity: Activity, private val contentView: View) : Runnable {

    override fun run() {
        // When a patch registered in changeQuickRedirect handles this call, the whole body is
        // skipped. Every entry point in these files uses the same guard.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54382).isSupported) return
        // The layout is inflated with a null parent, so its root layout attributes are dropped.
        // The popup's size comes from paramsWidth and paramsHeight below.
        val view = LayoutInflater.from(activity).inflate(R.layout.garvinia_popup_vs_collect_select, null)
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 54381).isSupported) return
                ServiceLocator.getService(ILiveActionHandler::class.java).handle(activity, Uri.parse("aweme://favorite?type=9"))
            }
        })
        // dip2Px returns a float, and toInt truncates it. For example, 202 dp at density 2.0
        // becomes 404 px.
        val width = UIUtils.dip2Px(activity, 202.0f).toInt()
        val height = UIUtils.dip2Px(activity, 50.0f).toInt()
        BasePopup.BasePopupBuilder(activity)
            .paramsWidth(width)
            .paramsHeight(height)
            .animDuration(200L)
            .askDisappearTime(3000L)
            .clickToDismiss(false)
            .paramsContentView(view)
            .build()
            // 以底部对齐方式显示在锚点 View 上
            .show(contentView, 80, 202.0f.dpToPx(), (-188.0f).dpToPxInt())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
