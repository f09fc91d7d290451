/*
 * Holds paid-live data as plain public fields, filled either by Gson through the SerializedName
 * keys or by the protobuf decoder writing the same members. The integer constants name permission,
 * right and delivery code values.
 */
package com.bytedance.android.livesdkapi.depend.model.live.pay;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PaidLiveData {
    public static final int CREATE_AND_SELL_PERMISSION = 3;
    public static final int CREATE_PAID_LIVE_PERMISSION = 1;
    public static final int DELIVERY_DONE = 1;
    public static final int DELIVERY_UNDONE = 0;
    public static final int NO_PERMISSION = 0;
    public static final int RIGHT_FRIEND = 3;
    public static final int RIGHT_HELP = 4;
    public static final int RIGHT_NONE = 0;
    public static final int RIGHT_PAID = 1;
    public static final int RIGHT_WHITE = 2;
    public static final int SELL_TICKET_PERMISSION = 2;
    /**
     * Unset fields keep Java defaults (0, false, null); the 0 coincides with DELIVERY_UNDONE,
     * NO_PERMISSION and RIGHT_NONE.
     */
    @SerializedName("delivery")
    public int delivery;
    @SerializedName("duration")
    public long duration;
    @SerializedName("anchor_right")
    public int paidLiveAnchorRight;
    @SerializedName("paid_type")
    public int paidType;
    @SerializedName("need_delivery_notice")
    public boolean showDeliveryTip;
    @SerializedName("ticket_session")
    public TicketData ticketSession;
    @SerializedName("view_right")
    public int viewRight;
}
