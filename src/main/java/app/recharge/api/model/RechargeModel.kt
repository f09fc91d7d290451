/*
 * Declares an empty abstract base type for recharge models.
 */
package app.recharge.api.model

abstract class RechargeModel
