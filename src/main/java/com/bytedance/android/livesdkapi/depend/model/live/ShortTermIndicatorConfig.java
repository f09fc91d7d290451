package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import app.live.base.model.WidgetConfig;

/**
 * The short-touch areas a room allows, by key; each element names an area type and its priority.
 */
public class ShortTermIndicatorConfig {
    @SerializedName("elements")
    public Map<Integer, WidgetConfig> elements;

    /** The indicator types the room forbids, by type id, each with its reason. */
    @SerializedName("forbidden_types_map")
    public Map<Integer, app.live.model3.LuckyBoxConfig.ForbiddenType> forbiddenTypesMap;
}
