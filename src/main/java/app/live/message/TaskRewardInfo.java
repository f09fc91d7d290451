/*
 * Gson-mapped reward details: RichText result and gain lines and a plain string title.
 */
package app.live.message;

import app.live.room.chat.RichText;

import com.google.gson.annotations.SerializedName;

public class TaskRewardInfo {
    @SerializedName("result")
    public RichText result;
    @SerializedName("gain")
    public RichText gain;
    @SerializedName("title")
    public String title;
}
