package live.search.params

/**
 * Log data for the order parameters that OrderParamsFiller copies into a log: pageName goes out as
 * "order", sourceTag as "first_request_page" and enterFrom as "is_auto_play"; extras are copied
 * last and may overwrite those keys.
 */
class OrderLog {
    var pageName: String? = null
    var sourceTag: String? = null
    var enterFrom: String? = null
    val extras: MutableMap<String, String> = HashMap()

    companion object {
        /** Copies every extra of log into map. */
        @JvmStatic
        fun fillExtras(log: OrderLog, map: MutableMap<String, String>) {
            map.putAll(log.extras)
        }
    }
}
