package app.gift.message2

/**
 * Has no members, so nothing is held yet.
 */
class EffectMessagePatchHolder {
}
