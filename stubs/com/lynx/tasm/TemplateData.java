// Stand-in for Lynx's TemplateData (com.lynx.tasm.TemplateData; Lynx is not served): the data a template is rendered or updated with, plus the view name.
package com.lynx.tasm;

import java.util.HashMap;
import java.util.Map;

public class TemplateData {
    private final Map<String, Object> data = new HashMap<>();
    private String viewName;
    /** The key the data is tagged with on a reset update. */
    public String c_4;

    /** A new data object holding a copy of the map's entries; a null map gives an empty one. */
    public static TemplateData fromMap(Map<String, ?> map) {
        TemplateData templateData = new TemplateData();
        if (map != null) {
            templateData.data.putAll(map);
        }
        return templateData;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(data);
    }
}
