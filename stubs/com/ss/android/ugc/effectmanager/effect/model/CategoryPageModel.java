// Replaces the effect SDK's category page model (com.ss.android.ugc.effectmanager.effect.model
// .CategoryPageModel): one page of a category's effects and the recommendation id it came with.
package com.ss.android.ugc.effectmanager.effect.model;

public class CategoryPageModel {
    private CategoryEffectModel category_effects;
    private String rec_id;

    public CategoryEffectModel getCategoryEffects() { return category_effects; }
    public void setCategoryEffects(CategoryEffectModel value) { category_effects = value; }
    public String getRecId() { return rec_id; }
}
