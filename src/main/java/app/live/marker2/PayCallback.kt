package app.live.marker2

/**
 * Handed to the host wallet with a payment (cjPay, openH5CashDesk); the wallet reports the
 * payment's outcome through it.
 */
interface PayCallback
