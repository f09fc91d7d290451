// Replaces the video engine's seek-preview sprite description (com.ss.ttvideoengine.model.VideoThumbInfo):
// the sprite sheet addresses, grid and sizes, read from the server's JSON.
package com.ss.ttvideoengine.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VideoThumbInfo {
    public static final int VALUE_IMG_X_SIZE = 3;
    public static final int VALUE_IMG_Y_SIZE = 4;
    public static final int VALUE_IMG_X_LEN = 5;
    public static final int VALUE_IMG_Y_LEN = 6;
    public static final int VALUE_IMG_NUM = 7;
    public static final int VALUE_INTERVAL = 8;

    public String mImgUrl = "";
    public List<String> mImgUrlList = new ArrayList<>();
    public int mImgXSize;
    public int mImgYSize;
    public int mImgXlen;
    public int mImgYlen;
    public int mImgNum;
    public double mInterval;

    public static VideoThumbInfo fromJson(JSONObject json) {
        VideoThumbInfo info = new VideoThumbInfo();
        info.mImgUrl = json.optString("img_url", "");
        JSONArray urls = json.optJSONArray("img_urls");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                String url = urls.optString(i, "");
                if (!url.isEmpty()) info.mImgUrlList.add(url);
            }
        }
        info.mImgXSize = json.optInt("img_x_size");
        info.mImgYSize = json.optInt("img_y_size");
        info.mImgXlen = json.optInt("img_x_len");
        info.mImgYlen = json.optInt("img_y_len");
        info.mImgNum = json.optInt("img_num");
        info.mInterval = json.optDouble("interval", 0);
        return info;
    }

    public int getValueInt(int key) {
        switch (key) {
            case VALUE_IMG_X_SIZE: return mImgXSize;
            case VALUE_IMG_Y_SIZE: return mImgYSize;
            case VALUE_IMG_X_LEN: return mImgXlen;
            case VALUE_IMG_Y_LEN: return mImgYlen;
            case VALUE_IMG_NUM: return mImgNum;
            default: return 0;
        }
    }

    public double getValueDouble(int key) {
        return key == VALUE_INTERVAL ? mInterval : 0;
    }
}
