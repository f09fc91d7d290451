package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/** One stamp (a mini-app entry) of a stamp message. */
public class StampMessageInfo {
    public int type;

    public String id;

    public String title;

    public String openUrl;

    public String webUrl;

    public ImageModel icon;

    public int status;

    public String description;

    public ImageModel thumbnail;

    public String logExtra;

    public String extra;

    /**
     * Whether a mini-app stamp with this extra shows through the old-version entrance of the
     * room's toolbar (MiniAppEntrance). This app has no other mini-app entrance, so every stamp of
     * a room does; without a room there is nothing to show it in.
     */
    public static boolean needShowOldVersionMiniApp(String extra, Room room) {
        return room != null;
    }
}
