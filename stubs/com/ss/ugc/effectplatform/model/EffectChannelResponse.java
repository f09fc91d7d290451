// Replaces the effect platform's panel model (com.ss.ugc.effectplatform.model.EffectChannelResponse): a
// panel's effects, all together and by category.
package com.ss.ugc.effectplatform.model;

import java.util.ArrayList;
import java.util.List;

public class EffectChannelResponse {
    private String panel;
    private String version;
    private List<Effect> all_category_effects = new ArrayList<>();
    private List<EffectCategoryResponse> category_responses = new ArrayList<>();

    public String getPanel() { return panel; }
    public void setPanel(String value) { panel = value; }
    public String getVersion() { return version; }
    public void setVersion(String value) { version = value; }
    public List<Effect> getAll_category_effects() { return all_category_effects; }
    public void setAll_category_effects(List<Effect> value) { all_category_effects = value; }
    public List<EffectCategoryResponse> getCategory_responses() { return category_responses; }
    public void setCategory_responses(List<EffectCategoryResponse> value) { category_responses = value; }
}
