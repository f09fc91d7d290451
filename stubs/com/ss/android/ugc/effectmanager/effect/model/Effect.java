// Replaces the older effect SDK's effect model (com.ss.android.ugc.effectmanager.effect.model.Effect):
// the platform's effect, also read through the older names (effectId, fileUrl ...).
package com.ss.android.ugc.effectmanager.effect.model;

import com.ss.android.ugc.effectmanager.common.model.UrlModel;

import java.util.ArrayList;
import java.util.List;

public class Effect extends com.ss.ugc.effectplatform.model.Effect {
    private List<Effect> childEffects = new ArrayList<>();
    private List<String> requirements = new ArrayList<>();
    private String modelNames;

    public Effect() {
    }

    /** Wraps a platform effect in this older model: a copy of its fields (lists copied too). */
    public Effect(com.ss.ugc.effectplatform.model.Effect src) {
        if (src == null) return;
        setId(src.getId());
        setEffect_id(src.getEffect_id());
        setResource_id(src.getResource_id());
        setName(src.getName());
        setHint(src.getHint());
        setFile_url(src.getFile_url());
        setIcon_url(src.getIcon_url());
        setUnzipPath(src.getUnzipPath());
        setExtra(src.getExtra());
        setSdk_extra(src.getSdk_extra());
        setPanel(src.getPanel());
        setEffect_type(src.getEffect_type());
        setTags(src.getTags() == null ? null : new ArrayList<>(src.getTags()));
        setTags_updated_at(src.getTags_updated_at());
        setChildren(src.getChildren() == null ? null : new ArrayList<>(src.getChildren()));
    }

    public String getEffectId() { return getEffect_id(); }
    public void setEffectId(String value) { setEffect_id(value); }
    public String getResourceId() { return getResource_id(); }
    public void setResourceId(String value) { setResource_id(value); }
    public int getEffectType() { return getEffect_type(); }
    public String getTagsUpdatedAt() { return getTags_updated_at(); }
    public void setEffectType(int value) { setEffect_type(value); }
    public List<Effect> getChildEffects() { return childEffects; }
    public void setChildEffects(List<Effect> value) { childEffects = value; }
    /** The algorithm requirements whose models the effect needs. */
    public List<String> getRequirements() { return requirements; }
    public void setRequirements(List<String> value) { requirements = value; }
    /** The model names per requirement, as the JSON text the effect carries. */
    public String getModelNames() { return modelNames; }
    public void setModelNames(String value) { modelNames = value; }

    /** The file addresses in the older form; a copy, so set them through setFileUrl. */
    public UrlModel getFileUrl() {
        com.ss.ugc.effectplatform.model.UrlModel source = getFile_url();
        if (source == null) return null;
        UrlModel model = new UrlModel();
        model.setUri(source.getUri());
        model.setUrlList(source.getUrl_list() == null ? null : new ArrayList<>(source.getUrl_list()));
        return model;
    }

    /** The icon addresses in the older form; a copy. */
    public UrlModel getIconUrl() {
        com.ss.ugc.effectplatform.model.UrlModel source = getIcon_url();
        if (source == null) return null;
        UrlModel model = new UrlModel();
        model.setUri(source.getUri());
        model.setUrlList(source.getUrl_list() == null ? null : new ArrayList<>(source.getUrl_list()));
        return model;
    }

    public void setFileUrl(UrlModel value) {
        if (value == null) {
            setFile_url(null);
            return;
        }
        com.ss.ugc.effectplatform.model.UrlModel model = new com.ss.ugc.effectplatform.model.UrlModel();
        model.setUri(value.getUri());
        model.setUrl_list(value.getUrlList());
        setFile_url(model);
    }
}
