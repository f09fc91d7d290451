/*
 * Gson model of a gift tray: its level, the rich text it shows and four image slots. GiftMessage
 * refers to it through its trayInfo field.
 */
package app.gift.message2;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import app.live.room.chat.RichText;

public class TrayInfo {
    @SerializedName("tray_level")
    public int trayLevel;
    @SerializedName("tray_display_text")
    public RichText trayDisplayText;
    @SerializedName("tray_base_img")
    public ImageModel trayBaseImg;
    @SerializedName("tray_head_img")
    public ImageModel trayHeadImg;
    @SerializedName("tray_right_img")
    public ImageModel trayRightImg;
    @SerializedName("tray_dynamic_img")
    public ImageModel trayDynamicImg;
}
