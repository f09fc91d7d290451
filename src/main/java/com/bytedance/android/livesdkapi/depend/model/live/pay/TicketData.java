/*
 * Describes one ticket session as public fields filled by Gson through the SerializedName keys or
 * by the protobuf decoder, plus four predicates that turn the integer status codes into booleans.
 */
package com.bytedance.android.livesdkapi.depend.model.live.pay;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TicketData {
    @SerializedName("cover")
    public ImageModel cover;
    @SerializedName("ticket_anchor_id")
    public long ownerId;
    @SerializedName("paid_conversion_jump_url")
    public String paidConversionJumpUrl;
    @SerializedName("price")
    public String price;
    @SerializedName("release_time")
    public String releaseTime;
    @SerializedName("sell_status")
    public int sellStatus;
    @SerializedName("status")
    public int status;
    /**
     * tags can be null after Gson parsing when the key is missing, whereas the protobuf decoder
     * always starts it as an empty list.
     */
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("last_duration")
    public int ticketExplanationCardLastDuration;
    @SerializedName("ticket_explanation_card_status")
    public int ticketExplanationCardStatus;
    @SerializedName("ticket_explanation_card_jump_url")
    public String ticketExplanationCardUrl;
    @SerializedName("ticket_session_id")
    public long ticketId;
    @SerializedName("ticket_panel_jump_url")
    public String ticketPanelJumpUrl;
    @SerializedName("ticket_panel_six_jump_url")
    public String ticketPanelJumpUrlV2;
    @SerializedName("ticket_panel_nine_jump_url")
    public String ticketPanelJumpUrlV3;
    @SerializedName("title")
    public String title;

    public boolean isExplanationCardShowing() {
        return this.ticketExplanationCardStatus == 1;
    }

    /**
     * True only for sellStatus 1; every other value, including the default 0, reads as not
     * selling.
     */
    public boolean isSelling() {
        return this.sellStatus == 1;
    }

    /**
     * isInStore and isOutOfStore check status for 1 and 2 respectively, so any other code, such as
     * 0, makes both return false.
     */
    public boolean isInStore() {
        return this.status == 1;
    }

    public boolean isOutOfStore() {
        return this.status == 2;
    }
}
