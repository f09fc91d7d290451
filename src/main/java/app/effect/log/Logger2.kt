/*
 * Interface with no members, used as the type of the logger that EffectLogger holds.
 */
package app.effect.log

public interface Logger2
