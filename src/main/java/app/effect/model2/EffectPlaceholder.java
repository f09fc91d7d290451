package app.effect.model2;

/**
 * What an effect fetch is asked for, handed to {@link EffectTag#fetchEffect}. The fetchers in the
 * code read nothing from it.
 */
public class EffectPlaceholder {
}
