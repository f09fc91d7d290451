package com.bytedance.android.live.ai.api;

/**
 * The realtime features of the current room that go, as JSON (Gson), with the recharge events
 * ("live_realtime_feature"): how often the recharge panel was shown, its scene, reason and page
 * codes, and whether the user follows the anchor.
 */
public class RechargeCacheData {
    public int livesdkRechargeShow;
    public String chargeSceneCode = "";
    public String chargeReasonCode = "";
    public String requestPageCode = "";
    public boolean followed;

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
