/*
 * Declares an empty GiftEffectConfig class with no members or behaviour.
 */
package live.gift.effect

class GiftEffectConfig
