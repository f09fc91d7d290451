// Replaces the cast-screen SDK's media description (com.hpplay.sdk.source.bean.MediaAssetBean): the
// name shown on the receiver for the media being played.
package com.hpplay.sdk.source.bean;

public class MediaAssetBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
