/*
 * Shows the colour danmaku filter red dot only while the persisted
 * VS_COLOR_DANMU_FILTER_REDDOT_CLICKED flag is unset, and mirrors that state into the
 * vsColorDanmuReddot DataCenter key. hideReddot sets the flag, so the dot stays off afterwards.
 * Each method checks PatchProxy first and returns its result when supported.
 */
package live.danmu.reddot.strategy

import app.prefs.LiveSettingKeys2
import android.view.View
import app.live.danmaku.gift.isColorRoleDanmuAvailable
import app.prefs.LivePluginProperties
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 彩弹 小红点策略
 *
 * 查询逻辑：
 * - isActive: isColorRoleDanmuAvailable
 * - updateClickState: 查询 LiveSettingKeys2.VS_COLOR_DANMU_FILTER_REDDOT_CLICKED
 * - hideReddot: 隐藏小红点、更新 VS_COLOR_DANMU_FILTER_REDDOT_CLICKED、更新 DataCenter
 */
class ColorDanmuReddotStrategy : FilterReddotStrategy {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun isActive(): Boolean {
        val patchRes = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            50943
        )
        if (patchRes.isSupported) return patchRes.result as Boolean

        // With no patch result, isColorRoleDanmuAvailable alone decides whether the red dot applies.
        return isColorRoleDanmuAvailable
    }

    override fun updateClickState(dataCenter: DataCenter?): Boolean {
        val patchRes = PatchProxy.proxy(
            arrayOf(dataCenter),
            this,
            changeQuickRedirect,
            false,
            50944
        )
        if (patchRes.isSupported) return patchRes.result as Boolean

        // Example: flag false gives shouldShow true, so true is written under vsColorDanmuReddot;
        // once hideReddot has run, false is written and returned.
        val hasClicked = LiveSettingKeys2.VS_COLOR_DANMU_FILTER_REDDOT_CLICKED.get()
        val shouldShow = !hasClicked
        dataCenter?.put("vsColorDanmuReddot", shouldShow)
        return shouldShow
    }

    override fun hideReddot(dataCenter: DataCenter?, context: View?) {
        val patchRes = PatchProxy.proxy(
            arrayOf(dataCenter, context),
            this,
            changeQuickRedirect,
            false,
            50945
        )
        if (patchRes.isSupported) return
        // The view passed as context may be null; the settings flag and DataCenter key are still
        // updated.
        context?.visibility = View.GONE
        LiveSettingKeys2.VS_COLOR_DANMU_FILTER_REDDOT_CLICKED.set(true)
        dataCenter?.put("vsColorDanmuReddot", false)
    }
}
