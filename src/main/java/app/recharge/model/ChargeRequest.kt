package app.recharge.model

/**
 * 充值来源与充值原因
 */
class ChargeRequest(@JvmField val source: String, @JvmField val chargeReason: String)
