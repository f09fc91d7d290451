/*
 * Ties the AI danmaku filter's red dot to one persisted clicked flag. That flag outlives any
 * DataCenter, while the vsAiDanmuReddot key only mirrors it for the current one. hideReddot sets
 * the flag, so every later updateClickState returns false. Each method asks PatchProxy first and
 * uses its result when supported.
 */
package live.danmu.reddot.strategy

import app.prefs.LiveSettingKeys2
import android.view.View
import app.prefs.LivePluginProperties
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.vs.barrage.filter.VSBarrageSettingDataContext

/**
 * AI弹幕 小红点策略
 *
 * 查询逻辑：
 * - isActive: VSBarrageSettingDataContext 的 isAIDanmakuEnable
 * - updateClickState: 查询 LiveSettingKeys2.VS_AI_DANMU_FILTER_REDDOT_CLICKED
 * - hideReddot: 隐藏小红点、更新 VS_AI_DANMU_FILTER_REDDOT_CLICKED、更新 DataCenter
 */
class AiDanmuReddotStrategy : FilterReddotStrategy {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * If there is no setting context or no isAIDanmakuEnable, the result is false. The value is cast
     * to Boolean, so a non-Boolean value throws.
     */
    override fun isActive(): Boolean {
        val patchRes = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            50937
        )
        if (patchRes.isSupported) return patchRes.result as Boolean

        val settingContext = VSBarrageSettingDataContext.getInstance()
        return settingContext?.isAIDanmakuEnable?.let { it.value as Boolean } ?: false
    }

    override fun updateClickState(dataCenter: DataCenter?): Boolean {
        val patchRes = PatchProxy.proxy(
            arrayOf(dataCenter),
            this,
            changeQuickRedirect,
            false,
            50938
        )
        if (patchRes.isSupported) return patchRes.result as Boolean

        // Example: flag false gives shouldShow true, and vsAiDanmuReddot becomes true; after
        // hideReddot the flag reads true and both become false.
        val hasClicked = LiveSettingKeys2.VS_AI_DANMU_FILTER_REDDOT_CLICKED.get()
        val shouldShow = !hasClicked
        // With a null dataCenter only the return value reports the state.
        dataCenter?.put("vsAiDanmuReddot", shouldShow)
        return shouldShow
    }

    override fun hideReddot(dataCenter: DataCenter?, context: View?) {
        val patchRes = PatchProxy.proxy(
            arrayOf(dataCenter, context),
            this,
            changeQuickRedirect,
            false,
            50939
        )
        if (patchRes.isSupported) return
        context?.visibility = View.GONE
        // The persisted flag is what keeps the dot off in later DataCenters; the put below only
        // updates the current one.
        LiveSettingKeys2.VS_AI_DANMU_FILTER_REDDOT_CLICKED.set(true)
        dataCenter?.put("vsAiDanmuReddot", false)
    }
}
