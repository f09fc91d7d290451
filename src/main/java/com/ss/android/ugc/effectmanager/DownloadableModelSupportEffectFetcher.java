/*
 * Implements EffectTag with a fetchEffect that returns null for every placeholder, so callers
 * receive no patch holder.
 */
package com.ss.android.ugc.effectmanager;

import androidx.annotation.Keep;

import app.net.generic.GenericPatchHolder;
import app.effect.model2.EffectTag;
import app.effect.model2.EffectPlaceholder;

@Keep
public class DownloadableModelSupportEffectFetcher implements EffectTag {
    public GenericPatchHolder<Object> fetchEffect(EffectPlaceholder effectPlaceholder) {
        return null;
    }
}
