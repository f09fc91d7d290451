// Replaces the effect SDK's category effect list (com.ss.android.ugc.effectmanager.effect.model
// .CategoryEffectModel): the effects of one category.
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.List;

public class CategoryEffectModel {
    private List<Effect> effects;

    public List<Effect> getEffects() { return effects; }
}
