// Replaces the effect SDK's resource list (com.ss.android.ugc.effectmanager.effect.model
// .ResourceListModel): the resources that an answer names.
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.List;

public class ResourceListModel {
    private List<Object> resource_list;

    public List<Object> getResourceList() { return resource_list; }
}
