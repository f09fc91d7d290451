// Replaces the cast-screen SDK's play request (com.hpplay.sdk.source.api.LelinkPlayerInfo): the media
// type, url and start position, the receiver to play on and the media's description.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.HashMap;
import java.util.Map;

public class LelinkPlayerInfo {
    private int type;
    private String url;
    private int startPosition;
    private LelinkServiceInfo lelinkServiceInfo;
    private MediaAssetBean mediaAsset;
    private final Map<Integer, Object[]> options = new HashMap<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }

    public MediaAssetBean getMediaAsset() {
        return mediaAsset;
    }

    public void setMediaAsset(MediaAssetBean mediaAsset) {
        this.mediaAsset = mediaAsset;
    }

    /** Keeps an extra option of the request under its number. */
    public void setOption(int option, Object... values) {
        options.put(option, values);
    }
}
