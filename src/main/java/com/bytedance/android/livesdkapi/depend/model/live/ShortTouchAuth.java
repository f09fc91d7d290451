package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;


@Keep
public class ShortTouchAuth {
    @SerializedName("commerce_lottery")
    public int commerceLottery;

    public int getCommerceLottery() {
        return commerceLottery;
    }

    public void setCommerceLottery(int commerceLottery) {
        this.commerceLottery = commerceLottery;
    }

    /** Whether the room has a commerce lottery (commerce_lottery 1). */
    public boolean hasCommerceLottery() {
        return commerceLottery == 1;
    }

}
