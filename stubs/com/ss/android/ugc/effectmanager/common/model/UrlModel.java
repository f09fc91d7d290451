// Replaces the older effect SDK's address model (com.ss.android.ugc.effectmanager.common.model.UrlModel):
// a resource uri and the addresses it can be fetched from.
package com.ss.android.ugc.effectmanager.common.model;

import java.util.ArrayList;
import java.util.List;

public class UrlModel {
    private String uri;
    private List<String> urlList = new ArrayList<>();

    public String getUri() { return uri; }
    public void setUri(String value) { uri = value; }
    public List<String> getUrlList() { return urlList; }
    public void setUrlList(List<String> value) { urlList = value; }
}
