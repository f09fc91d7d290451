/*
 * Abstract recharge request base exposing the business name given at construction.
 */
package app.recharge.api2

abstract class BaseRechargeRequest(callback: ResultCallback?, val businessName: String)
