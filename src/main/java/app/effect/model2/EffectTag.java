package app.effect.model2;

import app.net.generic.GenericPatchHolder;

/**
 * An effect fetcher: starts the fetch that the placeholder describes and gives back its running
 * result, or null when it starts none.
 */
public interface EffectTag {
    GenericPatchHolder<Object> fetchEffect(EffectPlaceholder effectPlaceholder);
}
