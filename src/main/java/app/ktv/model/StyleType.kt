/*
 * Pairs each style constant with an Int code: -1, then 0 through 2.
 */
package app.ktv.model

/**
 * Description:在线配置：STYLE_ONLINE_CONFIG(-1),普通：STYLE_NORMAL(0),冷淡：STYLE_COLD(1),热情：STYLE_WARM(2)
 */

enum class StyleType(val value: Int) {
    STYLE_ONLINE_CONFIG(-1),
    STYLE_NORMAL(0),
    STYLE_COLD(1),
    STYLE_WARM(2)
}
