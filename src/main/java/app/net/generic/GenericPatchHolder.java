package app.net.generic;

/**
 * The result of an effect fetch that an {@code app.effect.model2.EffectTag} starts. The fetchers
 * in the code start none and hand back null, so it carries nothing.
 */
public class GenericPatchHolder<T> {
}
