/*
 * Decides whether a rival recommendation should run, using a skip flag, a settings switch, the
 * time since lastRecommendTime and the rival and PK flags. Callers set hasRivals and isInPk, and
 * call resetRecommendState to stamp the time and clear both flags.
 */
package app.interact.model

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 对手推荐逻辑执行判断
 */
class RivalRecommendChecker {

    /** 上次计算对手的时间 */
    var lastRecommendTime: Long = 0

    /** 是否已有对手 */
    var hasRivals: Boolean = false

    /** 是否正在PK */
    var isInPk: Boolean = false

    /**
     * 判断此次调用方法是否需要执行
     *
     * @param curDate 当前时间，单位毫秒
     * @param needSkip 如果此次请求需要跳过推荐，则不执行后续逻辑
     */
    fun shouldRecommend(curDate: Long, needSkip: Boolean): Boolean {
        val result = PatchProxy.proxy(arrayOf(curDate, if (needSkip) 1.toByte() else 0.toByte()), this,
                changeQuickRedirect, false, 39052)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // 1. 需要跳过，不执行
        if (needSkip) {
            return false
        }
        // 2. 开关不通过，不执行
        if (!LiveSettingKeys.LIVE_PK_RIVALS_RECOMMEND_OPT.value) {
            return false
        }
        // 3. 间隔已达到配置值，不执行
        val interval = (curDate - lastRecommendTime) / 1000
        if (interval >= LiveSettingKeys.LIVE_PK_RIVALS_RECOMMEND_OPT_INTERVAL.value) {
            return false
        }
        // 4. 没有对手且处于PK中，不执行
        if (!hasRivals && isInPk) {
            return false
        }
        return true
    }

    /** 重置执行状态 */
    fun resetRecommendState(curTime: Long) {
        lastRecommendTime = curTime
        hasRivals = false
        isInPk = false
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
