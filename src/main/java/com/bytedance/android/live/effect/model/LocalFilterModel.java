/*
 * A filter known without an Effect: its id, name, cover resource id and filter file path.
 * FilterModel falls back to the id and the path when it holds no Effect.
 */
package com.bytedance.android.live.effect.model;

public class LocalFilterModel {
    private String id;
    private String name;
    private int coverResId;
    private String filterFilePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoverResId() {
        return coverResId;
    }

    public void setCoverResId(int coverResId) {
        this.coverResId = coverResId;
    }

    public String getFilterFilePath() {
        return filterFilePath;
    }

    public void setFilterFilePath(String filterFilePath) {
        this.filterFilePath = filterFilePath;
    }
}
