package live.privilege.chat

/**
 * Holds no state or behaviour.
 */
class RedirectHolder
