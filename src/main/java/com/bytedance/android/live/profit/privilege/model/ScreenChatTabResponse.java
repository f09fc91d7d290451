package com.bytedance.android.live.profit.privilege.model;

import com.bytedance.android.live.base.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

/** The tabs of the screen-chat (privilege barrage) panel, as ScreenChatTabResponseDecoder fills them. */
public class ScreenChatTabResponse {
    public List<TabItem> item = new ArrayList<>();
    public int shadowType;

    /** One tab: its state and style, its price in diamonds, its images and toasts. */
    public static class TabItem {
        public int status;
        public int style;
        public long diamondCount;
        public ImageModel img;
        public ImageModel landscapeImg;
        public String toast;
        public String commentToast;

        /** The style as logged by the screen-chat panel: its number. */
        public static String getTabStyleName(int style) {
            return String.valueOf(style);
        }
    }
}
