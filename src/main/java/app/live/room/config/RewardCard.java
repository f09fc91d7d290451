/*
 * A reward card with an icon, a rich-text title and an untyped reward list, filled by Gson.
 */
package app.live.room.config;

import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardCard {

    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("title")
    public RichText title;
    @SerializedName("reward")
    public List<Object> reward;

}
