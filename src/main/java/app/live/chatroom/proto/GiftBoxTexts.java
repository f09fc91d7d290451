/*
 * Holds text strings and one ad image that Gson fills from JSON keys such as before_unpack_desc
 * and success_unpack_desc; any key missing from the JSON leaves its field null.
 */
package app.live.chatroom.proto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class GiftBoxTexts {
    @SerializedName("ad_image")
    public ImageModel adImage;
    @SerializedName("animation_desc")
    public String animationDesc;
    @SerializedName("before_unpack_desc")
    public String beforeUnpackDesc;
    @SerializedName("content_amount_desc")
    public String contentAmountDesc;
    @SerializedName("content_count_desc")
    public String contentCountDesc;
    @SerializedName("fail_unpack_desc")
    public String failUnpackDesc;
    @SerializedName("im_desc")
    public String imDesc;
    @SerializedName("success_unpack_desc")
    public String successUnpackDesc;
    @SerializedName("title_desc")
    public String titleDesc;
}
