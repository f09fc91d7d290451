package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model.ImageModel;

import app.gift.message2.GiftInfo;
import app.live.model3.BannerInRoom;
import live.config.defaults.ServerClock;

/** A prop in the user's gift panel (fields as _Prop_ProtoDecoder fills them). */
public class Prop {
    public int primaryEffectId;
    /** When the prop expires, in server seconds. */
    public long nextExpire;
    public String description;
    public long id;
    public String manual;
    public int diamond;
    public boolean reddotTip;
    public ImageModel icon;
    public int count;
    public String name;
    public GiftInfo gift;
    public ImageModel labelIcon;
    public int isAwemeFreeGift;
    public ImageModel diamondLabel;
    public BannerInRoom banner;
    public long propType;
    public String schemeUrl;
    public boolean isDisplayedOnPanel;
    private Long nowTimeDiff;

    /** Server seconds minus device seconds, so nextExpire can be compared with the device's clock. */
    public long getNowTimeDiff() {
        if (nowTimeDiff != null) {
            return nowTimeDiff;
        }
        return (ServerClock.currentTimeMillis() - System.currentTimeMillis()) / 1000;
    }

    public void setNowTimeDiff(long nowTimeDiff) {
        this.nowTimeDiff = nowTimeDiff;
    }
}
