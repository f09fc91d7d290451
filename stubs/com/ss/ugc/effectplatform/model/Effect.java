// Replaces the effect platform's effect model (com.ss.ugc.effectplatform.model.Effect): one sticker or
// filter, its ids, names, files and where it was unpacked.
package com.ss.ugc.effectplatform.model;

import java.util.ArrayList;
import java.util.List;

public class Effect {
    private String id;
    private String effect_id;
    private String resource_id;
    private String name;
    private String hint;
    private UrlModel file_url;
    private UrlModel icon_url;
    private String unzipPath;
    private String extra;
    private String sdk_extra;
    private String panel;
    private int effect_type;
    private List<String> tags = new ArrayList<>();
    private String tags_updated_at;
    private List<String> children = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String value) { id = value; }
    public String getEffect_id() { return effect_id; }
    public void setEffect_id(String value) { effect_id = value; }
    public String getResource_id() { return resource_id; }
    public void setResource_id(String value) { resource_id = value; }
    public String getName() { return name; }
    public void setName(String value) { name = value; }
    public String getHint() { return hint; }
    public void setHint(String value) { hint = value; }
    public UrlModel getFile_url() { return file_url; }
    public void setFile_url(UrlModel value) { file_url = value; }
    public UrlModel getIcon_url() { return icon_url; }
    public void setIcon_url(UrlModel value) { icon_url = value; }
    public String getUnzipPath() { return unzipPath; }
    public void setUnzipPath(String value) { unzipPath = value; }
    public String getExtra() { return extra; }
    public void setExtra(String value) { extra = value; }
    public String getSdk_extra() { return sdk_extra; }
    public void setSdk_extra(String value) { sdk_extra = value; }
    public String getPanel() { return panel; }
    public void setPanel(String value) { panel = value; }
    public int getEffect_type() { return effect_type; }
    public void setEffect_type(int value) { effect_type = value; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> value) { tags = value; }
    public String getTags_updated_at() { return tags_updated_at; }
    public void setTags_updated_at(String value) { tags_updated_at = value; }
    public List<String> getChildren() { return children; }
    public void setChildren(List<String> value) { children = value; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Effect)) return false;
        String mine = effect_id != null ? effect_id : id;
        Effect that = (Effect) other;
        String theirs = that.effect_id != null ? that.effect_id : that.id;
        return mine != null && mine.equals(theirs);
    }

    @Override
    public int hashCode() {
        String key = effect_id != null ? effect_id : id;
        return key == null ? System.identityHashCode(this) : key.hashCode();
    }
}
