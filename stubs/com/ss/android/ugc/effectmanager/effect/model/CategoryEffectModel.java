// Replaces the effect SDK's category effect list (com.ss.android.ugc.effectmanager.effect.model
// .CategoryEffectModel): the effects of one category and the panel version they came with.
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.List;

public class CategoryEffectModel {
    private List<Effect> effects;
    private String version;

    public List<Effect> getEffects() { return effects; }
    public void setEffects(List<Effect> value) { effects = value; }
    public String getVersion() { return version; }
    public void setVersion(String value) { version = value; }
}
