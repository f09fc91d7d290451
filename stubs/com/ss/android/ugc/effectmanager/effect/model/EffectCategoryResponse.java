// Replaces the older effect SDK's category model
// (com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse): one category and its effects.
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

public class EffectCategoryResponse {
    private String id;
    private String name;
    private String key;
    private List<Effect> totalEffects = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String value) { id = value; }
    public String getName() { return name; }
    public void setName(String value) { name = value; }
    public String getKey() { return key; }
    public void setKey(String value) { key = value; }
    public List<Effect> getTotalEffects() { return totalEffects; }
    public void setTotalEffects(List<Effect> value) { totalEffects = value; }
}
