/*
 * Switches and toast texts for lottery, lucky-box and user-preview authorization prompts. Field
 * initializers supply the default texts and false switches, so any key absent from the JSON keeps
 * its default when Gson runs the constructor.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class AuthToastConfig {

    /**
     * lottery_open_auth : false
     * lottery_toast : 本直播在抖音和火山分发福袋记录火山可见
     * userpreview_toast : 可前往抖音查看
     * lucky_box_open_auth : false
     * lucky_box_toast : 本直播在抖音和火山分发红包记录火山可见
     */

    @SerializedName("lottery_open_auth")
    public boolean lotteryOpenAuth = false;
    @SerializedName("lottery_toast")
    public String lotteryToast = "本直播在抖音和火山分发福袋记录火山可见";
    @SerializedName("userpreview_toast")
    public String userpreviewToast = "可前往抖音查看";
    @SerializedName("lucky_box_open_auth")
    public boolean luckyBoxOpenAuth = false;
    @SerializedName("lucky_box_toast")
    public String luckyBoxToast = "本直播在抖音和火山分发红包记录火山可见";
}
