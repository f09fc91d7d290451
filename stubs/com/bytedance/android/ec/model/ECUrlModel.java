package com.bytedance.android.ec.model;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the e-commerce SDK's image model (com.bytedance.android.ec.model, not served by any
 * registry): an image's size and its URLs, best first. LiveAuctionInfo fills one for a bidder's
 * picture.
 */
public class ECUrlModel implements Serializable {
    private int width;
    private int height;
    private List<String> urlList;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
