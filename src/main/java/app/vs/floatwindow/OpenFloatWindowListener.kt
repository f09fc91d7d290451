/*
 * Handles the recommendation popup's open button. When float permission is missing, it opens the
 * permission settings. It then sets three preference flags, asks FloatWindowManager to show the
 * float window for the activity, and logs an open_now click.
 */
package app.vs.floatwindow

import android.app.Activity
import android.content.Context
import android.view.View
import app.live.stats.EventTracker
import app.common.util.CoroutineUtils
import app.live.dialog.FloatPermissionUtil
import app.prefs.LiveSettingKeys2
import app.prefs.PluginProperty
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 推荐弹窗：开启
 */
class OpenFloatWindowListener(
    private val owner: FloatWindowManager,
    private val context: Context,
    private val activity: Activity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 49355).isSupported) return
        // 没有悬浮窗权限时打开权限设置
        if (!FloatPermissionUtil.hasPermission(context)) {
            FloatWindowHelper.openPermissionSettings(context)
        }
        // 记录已展示并开启小窗
        PluginProperty("toolbar_vs_video_float_window_shown", false).set(true)
        LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_OPEN.set(true)
        LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_USED.set(true)
        owner.showFloatWindow(activity)

        // 上报打点
        owner.dataCenter?.let { dataCenter ->
            EventTracker.of(dataCenter).track("vs_video_mini_window_open_recommend_popup_click", CoroutineUtils.pairsToMap(
                "vs_click_type" to "open_now",
            ))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
