package app.live.core.common.recharge.contract

/**
 * What the recharge service's getCashExchangeDelegate hands out for a cash-exchange entry in a
 * panel (CashExchangeEntry); nothing asks it for more than being one.
 */
interface CashExchangeDelegate
