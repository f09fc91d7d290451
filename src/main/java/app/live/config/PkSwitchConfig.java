/*
 * PK switches read from JSON; sending gifts to other anchors starts off, the two anchor switches
 * start on, and absent keys keep these values.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class PkSwitchConfig {
    @SerializedName("allow_send_gift_to_other_anchors")
    public boolean allowSendGiftToOtherAnchors = false;
    @SerializedName("pk_anchor_switch")
    public boolean pkAnchorSwitch = true;
    @SerializedName("multi_anchor_switch")
    public boolean multiAnchorSwitch = true;
}
