package com.bytedance.android.livesdk.announce;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import announcement.weekday.AnnouncementSchedule;
import announcement.weekday.GroupInfo;
import announcement.weekday.WeekdayFormatter;
import announcement.weekday.WeekdayInfo;

/**
 * The anchor's announcement as the server returns it (anchor_get), with the edit flags and tip
 * texts that the setting page keeps on it. The schedule comes as a date (yyyyMMdd), a time (HHmm)
 * and weekday indices (Sunday 0), the same form the submit call sends.
 */
public class AnnouncementInfo {
    @SerializedName("content")
    public String content = "";

    @SerializedName("scheduled_time_text")
    public String scheduledTimeText = "";

    @SerializedName("scheduled_date")
    public int scheduledDate;

    @SerializedName("scheduled_time")
    public int scheduledTime;

    @SerializedName("scheduled_weekdays")
    public List<Integer> scheduledWeekdays = new ArrayList<>();

    @SerializedName("switch_status")
    public boolean switchStatus;

    /** 1 under review, 2 rejected, 3 approved, 4 expired. */
    @SerializedName("audit_status")
    public int auditStatus;

    @SerializedName("available")
    public boolean available = true;

    @SerializedName("banned_status")
    public int bannedStatus;

    @SerializedName("ban_finish_time")
    public long banFinishTime;

    @SerializedName("max_edit_content_time")
    public int maxEditContentTime;

    @SerializedName("reach_max_update_limit")
    public boolean reachMaxUpdateLimit;

    @SerializedName("group_switch")
    public boolean groupSwitch;

    @SerializedName("group_remind_time")
    public long groupRemindTime;

    @SerializedName("group_id_list")
    public List<String> checkedGroupIdList = new ArrayList<>();

    /** Every fan group of the anchor, which the announcement can be sent to (null until loaded). */
    @SerializedName("all_fan_group_list")
    public List<GroupInfo> allFanGroupList;

    public boolean editContent;
    public boolean editTime;
    public boolean editFanGroupList;
    public boolean editFanGroupRemindTime;

    public String tip;
    public String tipUrl;
    public String urlDesc;

    /** An announcement counts as set once it has content. */
    public boolean isValid() {
        return !TextUtils.isEmpty(content);
    }

    /** The schedule as the setting page edits it; timeText is shown when nothing else formats. */
    public AnnouncementSchedule generateDateInfo(String timeText) {
        ArrayList<WeekdayInfo> weekdays = new ArrayList<>();
        if (scheduledWeekdays != null) {
            for (Integer index : scheduledWeekdays) {
                String name = index == null ? null : WeekdayFormatter.INSTANCE.getINDEX_WEEKDAY_MAP().get(index);
                if (name != null) {
                    weekdays.add(new WeekdayInfo(name, true));
                }
            }
        }
        Date date = null;
        try {
            String time = String.format("%04d", scheduledTime);
            if (scheduledDate > 0) {
                date = new SimpleDateFormat("yyyyMMddHHmm").parse(scheduledDate + time);
            } else if (!weekdays.isEmpty()) {
                date = new SimpleDateFormat("HHmm").parse(time);
            }
        } catch (ParseException e) {
            date = null;
        }
        return new AnnouncementSchedule(date, weekdays, timeText == null ? "" : timeText);
    }
}
