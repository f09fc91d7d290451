/*
 * Keeps the keyword-filter red-dot state inside the stored keyword filter settings object rather
 * than in a separate flag. updateClickState reads its mHasClickedRedHot field and mirrors the
 * inverse under vsDanmuFilterWordReddot. hideReddot sets that field and saves the whole object
 * back. isActive is unconditional.
 */
package live.danmu.reddot.strategy

import android.view.View
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.model.VSVideoPlayBarrageFilterKeywordSetting
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 关键词弹幕 小红点策略
 *
 * 查询逻辑：
 * - isActive: 始终返回true（无功能配置约束）
 * - updateClickState: 通过 LiveSettingKeys2.VS_VIDEO_PLAY_BARRAGE_FILTER_KEYWORD_SETTING 的 mHasClickedRedHot 查询
 * - hideReddot: 设置 mHasClickedRedHot = true 并回写 VS_VIDEO_PLAY_BARRAGE_FILTER_KEYWORD_SETTING、更新 DataCenter
 */
class KeywordDanmuReddotStrategy : FilterReddotStrategy {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Unlike the other methods here, this one makes no PatchProxy call, so no patch result can
     * change it.
     */
    override fun isActive(): Boolean {
        return true
    }

    override fun updateClickState(dataCenter: DataCenter?): Boolean {
        val patchRes = PatchProxy.proxy(
            arrayOf(dataCenter),
            this,
            changeQuickRedirect,
            false,
            50946
        )
        if (patchRes.isSupported) return patchRes.result as Boolean

        val keywordSettings: VSVideoPlayBarrageFilterKeywordSetting =
            LiveSettingKeys2.VS_VIDEO_PLAY_BARRAGE_FILTER_KEYWORD_SETTING.get()
        // Example: mHasClickedRedHot false gives shouldShow true written to the DataCenter; true
        // gives false.
        val hasClicked = keywordSettings.mHasClickedRedHot
        val shouldShow = !hasClicked
        dataCenter?.put("vsDanmuFilterWordReddot", shouldShow)
        return shouldShow
    }

    override fun hideReddot(dataCenter: DataCenter?, context: View?) {
        val patchRes = PatchProxy.proxy(
            arrayOf(dataCenter, context),
            this,
            changeQuickRedirect,
            false,
            50947
        )
        if (patchRes.isSupported) return
        context?.visibility = View.GONE

        val settingKey = LiveSettingKeys2.VS_VIDEO_PLAY_BARRAGE_FILTER_KEYWORD_SETTING
        // Read-modify-write: the object read here changes in one field and is passed back to set,
        // so its other fields keep the values just read.
        val keywordSettings = settingKey.get()
        keywordSettings.mHasClickedRedHot = true
        settingKey.set(keywordSettings)
        dataCenter?.put("vsDanmuFilterWordReddot", false)
    }
}
