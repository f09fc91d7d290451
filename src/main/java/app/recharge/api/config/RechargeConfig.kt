/*
 * Declares a recharge configuration's usability, enabled state and integer limit.
 */
package app.recharge.api.config

interface RechargeConfig {
    fun isUsable(): Boolean
    fun getLimit(): Int
    fun isEnable(): Boolean
}
