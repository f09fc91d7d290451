/*
 * Describes one entry of the filter list, backed either by an effect-manager Effect or by a
 * LocalFilterModel. getEffectId and getFilterPath read the Effect when there is one and otherwise
 * fall back to the local filter, giving null when neither is set. The other fields are plain
 * values kept beside that source.
 */
package com.bytedance.android.live.effect.model;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

public class FilterModel {
    private int filterType;
    private Effect effect;
    private LocalFilterModel localFilter;
    private String filterConfig;
    private List<String> tags;
    private String replaceBeauty;
    private boolean isNew;

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public Effect getEffect() {
        return effect;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public LocalFilterModel getLocalFilter() {
        return localFilter;
    }

    public void setLocalFilter(LocalFilterModel localFilter) {
        this.localFilter = localFilter;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void setFilterConfig(String filterConfig) {
        this.filterConfig = filterConfig;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getReplaceBeauty() {
        return replaceBeauty;
    }

    public void setReplaceBeauty(String replaceBeauty) {
        this.replaceBeauty = replaceBeauty;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getEffectId() {
        // The Effect takes precedence: when both are set, the local filter's id is never read.
        if (effect != null) {
            return effect.getEffectId();
        }
        return localFilter != null ? localFilter.getId() : null;
    }

    public String getFilterPath() {
        if (effect != null) {
            // For an Effect the path is its unzip path; for a local filter it is its filter file
            // path.
            return effect.getUnzipPath();
        }
        return localFilter != null ? localFilter.getFilterFilePath() : null;
    }
}
