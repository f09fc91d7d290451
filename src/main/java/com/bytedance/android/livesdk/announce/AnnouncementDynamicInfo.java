package com.bytedance.android.livesdk.announce;

import com.bytedance.android.live.base.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

import app.dynamic.model.BaseModel;

/**
 * An anchor's live announcement as an item of the dynamic (history) list: its id, text, release
 * time and audit status (0 blank, 1 reviewing, 2 review failed, 3 done), how many users want to
 * watch with some of their avatars, and whether the viewer subscribed.
 */
public class AnnouncementDynamicInfo extends BaseModel {
    public long id;
    public String content = "";
    public long releaseTime;
    public int auditStatus;
    public long subscribeCount;
    public List<ImageModel> subscribeList = new ArrayList<>();
    public boolean isSubscribed;
}
