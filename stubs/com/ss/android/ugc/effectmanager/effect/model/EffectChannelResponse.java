// Replaces the older effect SDK's panel model
// (com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse): a panel's effects, all
// together and by category.
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

public class EffectChannelResponse {
    private String panel;
    private String version;
    private List<Effect> allCategoryEffects = new ArrayList<>();
    private List<EffectCategoryResponse> categoryResponseList = new ArrayList<>();

    public String getPanel() { return panel; }
    public void setPanel(String value) { panel = value; }
    public String getVersion() { return version; }
    public void setVersion(String value) { version = value; }
    public List<Effect> getAllCategoryEffects() { return allCategoryEffects; }
    public void setAllCategoryEffects(List<Effect> value) { allCategoryEffects = value; }
    public List<EffectCategoryResponse> getCategoryResponseList() { return categoryResponseList; }
    public void setCategoryResponseList(List<EffectCategoryResponse> value) { categoryResponseList = value; }
}
