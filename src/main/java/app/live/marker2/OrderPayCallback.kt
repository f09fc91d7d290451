package app.live.marker2

/**
 * Handed to the host wallet with an order to create and pay (createOrderAndPay); the wallet
 * reports the order's outcome through it.
 */
interface OrderPayCallback
