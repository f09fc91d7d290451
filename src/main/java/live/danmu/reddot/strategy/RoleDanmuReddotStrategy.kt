/*
 * Gates the role danmaku filter red dot on isColorRoleDanmuEnabled and a persisted
 * VS_CHARACTER_DANMU_FILTER_REDDOT_CLICKED flag. updateClickState takes visibility as the flag's
 * inverse and writes it under vsRoleDanmuReddot. hideReddot hides the given view, sets the flag
 * and writes false there. PatchProxy is consulted first in each method.
 */
package live.danmu.reddot.strategy

import android.view.View
import app.live.danmaku.gift.isColorRoleDanmuEnabled
import app.prefs.LiveSettingKeys2
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 角色弹幕 小红点策略
 *
 * 查询逻辑：
 * - isActive: isColorRoleDanmuEnabled
 * - updateClickState: 查询 LiveSettingKeys2.VS_CHARACTER_DANMU_FILTER_REDDOT_CLICKED
 * - hideReddot: 隐藏小红点、更新 VS_CHARACTER_DANMU_FILTER_REDDOT_CLICKED、更新 DataCenter
 */
class RoleDanmuReddotStrategy : FilterReddotStrategy {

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
            50940
        )
        if (patchRes.isSupported) return patchRes.result as Boolean

        // With no patch result, isColorRoleDanmuEnabled alone decides whether the red dot applies.
        return isColorRoleDanmuEnabled
    }

    override fun updateClickState(dataCenter: DataCenter?): Boolean {
        val patchRes = PatchProxy.proxy(
            arrayOf(dataCenter),
            this,
            changeQuickRedirect,
            false,
            50941
        )
        if (patchRes.isSupported) return patchRes.result as Boolean

        // Example: before any hideReddot the flag is false, so true is returned and stored;
        // afterwards false is returned and stored, in this and every later DataCenter.
        val hasClicked = LiveSettingKeys2.VS_CHARACTER_DANMU_FILTER_REDDOT_CLICKED.get()
        val shouldShow = !hasClicked
        dataCenter?.put("vsRoleDanmuReddot", shouldShow)
        return shouldShow
    }

    override fun hideReddot(dataCenter: DataCenter?, context: View?) {
        val patchRes = PatchProxy.proxy(
            arrayOf(dataCenter, context),
            this,
            changeQuickRedirect,
            false,
            50942
        )
        if (patchRes.isSupported) return
        context?.visibility = View.GONE
        // Setting the persisted flag is what keeps updateClickState returning false after the
        // current DataCenter is gone.
        LiveSettingKeys2.VS_CHARACTER_DANMU_FILTER_REDDOT_CLICKED.set(true)
        dataCenter?.put("vsRoleDanmuReddot", false)
    }
}
