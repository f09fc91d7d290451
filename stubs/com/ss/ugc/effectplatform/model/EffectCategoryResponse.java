// Replaces the effect platform's category model (com.ss.ugc.effectplatform.model.EffectCategoryResponse):
// one category of a panel and its effects.
package com.ss.ugc.effectplatform.model;

import java.util.ArrayList;
import java.util.List;

public class EffectCategoryResponse {
    private String id;
    private String name;
    private String key;
    private List<Effect> total_effects = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String value) { id = value; }
    public String getName() { return name; }
    public void setName(String value) { name = value; }
    public String getKey() { return key; }
    public void setKey(String value) { key = value; }
    public List<Effect> getTotal_effects() { return total_effects; }
    public void setTotal_effects(List<Effect> value) { total_effects = value; }
}
