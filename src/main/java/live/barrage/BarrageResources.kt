/*
 * Keeps timing totals per barrage type for view creation and binding, and turns them into averages
 * for one report event. Callers add durations and counts to the stats object for a type in
 * statsByType. reportTimeCost then logs and sends each qualifying type's averages and resets that
 * type's totals, so each report covers only the time gathered since the last one.
 */
package live.barrage

import app.logging.LogUtils
import app.monitor.EventReporter
import org.json.JSONObject

class BarrageResources {

    /**
     * There is one entry for each enum constant, so a lookup by any BarrageType finds its stats.
     */
    val statsByType = hashMapOf(
        BarrageType.OldAdmin to BarrageTimeStats(BarrageType.OldAdmin),
        BarrageType.NewAdmin to BarrageTimeStats(BarrageType.NewAdmin),
        BarrageType.Advanced to BarrageTimeStats(BarrageType.Advanced),
        BarrageType.Supreme to BarrageTimeStats(BarrageType.Supreme),
        BarrageType.Gift to BarrageTimeStats(BarrageType.Gift),
        BarrageType.Chat to BarrageTimeStats(BarrageType.Chat),
    )

    /**
     * 上传弹幕耗时检测数据给eventReporter
     * 上报metrics字段
     */
    fun reportTimeCost() {
        val status = JSONObject()
        val metrics = JSONObject()
        val attributes = JSONObject()
        statsByType.forEach { (_, stats) ->
            if (stats.viewCreateCount > 0 && stats.viewBindCount > 0) {
                // Dividing a Float total by an Int count gives a Float average in ms; for example,
                // 120 ms over 4 creations gives 30.0.
                val avgCost = stats.viewCreateTotal / stats.viewCreateCount
                val avgBindCost = stats.viewBindTotal / stats.viewBindCount
                LogUtils.info("BarrageTimeCost", "${stats.type.prefix} view create time: $avgCost ms")
                LogUtils.info("BarrageTimeCost", "${stats.type.prefix} view bind time: $avgBindCost ms")
                metrics.put("${stats.type.prefix}_view_create_use_time", avgCost)
                metrics.put("${stats.type.prefix}_view_bind_use_time", avgBindCost)
                // Only reported types are reset, so their next report starts a fresh window.
                stats.viewCreateTotal = 0f
                stats.viewCreateCount = 0
                stats.viewBindTotal = 0f
                stats.viewBindCount = 0
            }
        }
        // The event is sent even when no type qualified, in which case metrics is empty; status
        // and attributes stay empty here.
        EventReporter.report("garvinia_barrage_cost_status", EventReporter.EventChannel.LIVE_MESSAGE, status, metrics, attributes);
    }

    /**
     * 弹幕类型枚举
     *
     * @param prefix 用于区分弹幕类型的前缀
     */
    enum class BarrageType(val prefix: String) {
        /** 老管理员 */
        OldAdmin("old_admin"),
        /** 新管理员 */
        NewAdmin("new_admin"),
        /** 进阶 */
        Advanced("advanced"),
        /** 至臻 */
        Supreme("supreme"),
        /** 礼物 */
        Gift("gift"),
        /** 聊天 */
        Chat("chat");
    }

    /**
     * 弹幕时间统计类
     */
    class BarrageTimeStats(val type: BarrageType) {
        /** 所有词条的 view 创建总时间（单位：毫秒） */
        var viewCreateTotal: Float = 0f
        /** 所有词条的 view 绑定总时间（单位：毫秒） */
        var viewBindTotal: Float = 0f
        /** 所有词条 view 创建次数 */
        var viewCreateCount: Int = 0
        /** 所有词条 view 绑定次数 */
        var viewBindCount: Int = 0
    }

}
