package live.core.callback

/**
 * A callback handed to the live core. It has no members of its own, so an implementation such as
 * the recharge dialog's NoOpCallback carries no behaviour.
 */
interface Callback
