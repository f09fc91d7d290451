package com.bytedance.android.livesdk.announce;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.dynamic.model.BaseModel;

/**
 * An anchor's live announcement as an item of the dynamic (history) list: its id, text, release
 * time and audit status (0 blank, 1 reviewing, 2 review failed, 3 done, 4 expired), how many users want to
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
    /** The schedule as text, shown before the content (as on AnnouncementInfo). */
    @SerializedName("scheduled_time_text")
    public String scheduledTimeText = "";
    /** Whether the anchor has the announcement switched on (as on AnnouncementInfo). */
    @SerializedName("switch_status")
    public boolean switchStatus;

    /** Audit status 4 marks an expired announcement (AnnouncementEntryWidget's "expired" label). */
    public boolean expired() {
        return auditStatus == 4;
    }
}
