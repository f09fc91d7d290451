package app.live.seat

/**
 * The outcome of a real-name verification that the live SDK passes to the host
 * (IHostVerify.syncVerifyResult) and posts on the event bus when a page syncs it
 * (syncCertificationStatus): its type and result, where the verification was entered from, and
 * whether the user is about to go live (1).
 */
class VerifyResult(
    @JvmField val type: Int,
    @JvmField val result: Int,
    @JvmField val enterFrom: String?,
    @JvmField val isEnterLive: Int
)
