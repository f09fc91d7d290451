/*
 * Holds one int read from the vip_room JSON key, 0 when the key is absent; no getter interprets
 * it.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;


@Keep
public class VipData {
    @SerializedName("vip_room")
    public int vipRoom;

    public int getVipRoom() {
        return vipRoom;
    }

    public void setVipRoom(int vipRoom) {
        this.vipRoom = vipRoom;
    }

}
