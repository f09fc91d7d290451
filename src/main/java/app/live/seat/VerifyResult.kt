package app.live.seat

/**
 * The outcome of a real-name verification that the live SDK passes to the host
 * (IHostVerify.syncVerifyResult).
 */
class VerifyResult
