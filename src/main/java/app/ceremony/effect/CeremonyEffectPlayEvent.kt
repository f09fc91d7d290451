/*
 * Carries a ceremony effect id as a single-field data value.
 */
package app.ceremony.effect

data class CeremonyEffectPlayEvent(
    val effectId: Long
)
