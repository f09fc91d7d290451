/*
 * Describes one popup inside SpeedyGiftPopup: an image, rich text, a button image and a scheme
 * URL. Fields not present in the payload stay null, since no defaults are declared.
 */
package app.gift.info;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import app.live.room.chat.RichText;

public class PopUpInfo {
    @SerializedName("pop_up_img")
    public ImageModel popUpImg;
    @SerializedName("pop_up_text")
    public RichText popUpText;
    @SerializedName("pop_up_button_img")
    public ImageModel popUpButtonImg;
    @SerializedName("scheme_url")
    public String schemeUrl;
}
