package com.bytedance.android.livesdk.gift.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The extra infos of a set of gifts, as the gift extra request answers them.
 */
public class GiftExtraList {
    @SerializedName("gift_extras")
    public List<GiftExtraInfo> giftExtras = new ArrayList<>();
}
