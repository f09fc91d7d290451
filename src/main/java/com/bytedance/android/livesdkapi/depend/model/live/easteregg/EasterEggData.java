/*
 * Gson-mapped state of a gift easter egg: whether one exists, its stage out of totalStage, the
 * gift count window from startCount to endCount with the current count, and a panel URL and
 * toolbar icon.
 */
package com.bytedance.android.livesdkapi.depend.model.live.easteregg;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

@Keep
public class EasterEggData {

    // 当前是否有彩蛋
    @SerializedName("has_easter_egg")
    public boolean hasEasterEgg;
    // 彩蛋当前达到哪阶段
    @SerializedName("stage")
    public long stage;
    // 总共有多少个阶段
    @SerializedName("total_stage")
    public long totalStage;
    /**
     * The only field without a note. It maps to effects_num here and to tag 4 in the protobuf
     * decoder.
     */
    @SerializedName("effects_num")
    public long effectsNum;
    // 礼物开始计数
    @SerializedName("start_count")
    public long startCount;
    // 礼物结束计数
    @SerializedName("end_count")
    public long endCount;
    // 当前计数
    @SerializedName("count")
    public long count;
    // 彩蛋的面板url
    @SerializedName("panel_url")
    public String panelUrl;
    // toolbar入口icon
    @SerializedName("entrance_icon")
    public ImageModel entranceIcon;

}
