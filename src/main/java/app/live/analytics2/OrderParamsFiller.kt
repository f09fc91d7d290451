/*
 * Maps the order log's non-empty page name, source tag and entry source to order,
 * first_request_page and is_auto_play, then lets the log add extras.
 */
package app.live.analytics2

import com.bytedance.common.utility.StringUtils
import live.search.params.OrderLog

class OrderParamsFiller : BaseFiller<OrderLog>() {
    override fun fill(map: MutableMap<String, String>, log: OrderLog?) {
        super.fill(map, log)
        // A null log leaves only the base filler's entries.
        if (log != null) {
            if (!StringUtils.isEmpty(log.pageName)) {
                map["order"] = log.pageName as String
            }
            if (!StringUtils.isEmpty(log.sourceTag)) {
                map["first_request_page"] = log.sourceTag!!
            }
            if (!StringUtils.isEmpty(log.enterFrom)) {
                map["is_auto_play"] = log.enterFrom as String
            }
            OrderLog.fillExtras(log, map)
        }
    }
}
