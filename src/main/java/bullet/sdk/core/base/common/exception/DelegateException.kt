package bullet.sdk.core.base.common.exception

/**
 * Thrown by an activity delegate that does not handle a callback; the activity wrapper
 * (BulletActivityWrapper) then goes on with the next delegate.
 */
class DelegateException @JvmOverloads constructor(message: String? = null) : Exception(message)
