package com.bytedance.android.live.base.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.live.base.model.RoomStats2;

/**
 * A room's counters as the server sends them with the room: its income (money, ticket), the
 * audience total as a number and as the display text the ending page shows, follows and gift
 * senders.
 */
@Keep
public class RoomStats implements RoomStats2 {
    @SerializedName("id")
    private long id;

    @SerializedName("ticket")
    private long ticket;

    @SerializedName("money")
    private long money;

    @SerializedName("total_user")
    private int totalUser;

    @SerializedName("total_user_str")
    private String totalUserStr;

    @SerializedName("follow_count")
    private int followCount;

    @SerializedName("gift_uv_count")
    private int giftUVCount;

    /** The top-right audience text (the rank widgets show it and write back the last shown one). */
    @SerializedName("display_short")
    public String topRightStr;

    @SerializedName("display_middle")
    public String userCountStr;

    @SerializedName("display_long")
    public String topRightStrComplete;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getTicket() {
        return ticket;
    }

    @Override
    public long getMoney() {
        return money;
    }

    @Override
    public int getTotalUser() {
        return totalUser;
    }

    public String getTotalUserStr() {
        return totalUserStr;
    }

    @Override
    public int getFollowCount() {
        return followCount;
    }

    @Override
    public int getGiftUVCount() {
        return giftUVCount;
    }
}
