package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * A programme that the user can reserve (appointment cards of the feed and of the live end page).
 */
@Keep
public class Appointment {
    @SerializedName("appointment_id")
    public long appointmentId;

    @SerializedName("appointment_type")
    public int appointmentType;

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("anchor_id")
    public long anchorId;

    @SerializedName("sec_anchor_id")
    public String secAnchorId;

    @SerializedName("is_reserved")
    public boolean isReserved;

    @SerializedName("is_living")
    public boolean isLiving;

    /** Start time in seconds, as text. */
    @SerializedName("due_start_time")
    public String dueStartTime;

    @SerializedName("title")
    public String title;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("cover_img_url")
    public String coverImgUrl;

    @SerializedName("program_jump_url")
    public String programJumpUrl;

    /** Replays and clips of the programme by kind (1: video list, 3: feed). */
    @SerializedName("live_extracts_map")
    public Map<Long, LiveFragments> liveExtractsMap;

    @Keep
    public static class LiveFragments {
        @SerializedName("extract_item_ids")
        public List<Long> extractItemIds;
    }
}
